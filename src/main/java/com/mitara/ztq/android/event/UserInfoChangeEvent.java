/*
 * Payload-free event; its class is the whole message.
 */
package com.mitara.ztq.android.event;

/**
 * 个人信息改变事件， 包括头像，密码，手机等信息暂时都发送这个事件
 */
public class UserInfoChangeEvent {
    public UserInfoChangeEvent() {

    }
}
