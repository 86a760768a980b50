package com.mitara.ztq.android.model;

/**
 * 发送验证码的结果
 */
public class VerifyCodeData {
}
