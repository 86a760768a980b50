/*
 * Empty marker event with nothing to read.
 */
package com.mitara.ztq.android.event;

/**
 * 首页内容加载完成
 */
public class IndexPageLoadCompletedEvent {
    public IndexPageLoadCompletedEvent() {

    }
}
