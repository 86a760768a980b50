/*
 * Carries no fields; receivers act on the event type alone.
 */
package com.mitara.ztq.android.event;

/**
 * 消息事件
 */
public class ChangeToMePageEvent {
    public ChangeToMePageEvent() {
    }
}
