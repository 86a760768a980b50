package com.mitara.ztq.android.model;

/**
 * 用户状态
 */
public class UserStatus {
}
