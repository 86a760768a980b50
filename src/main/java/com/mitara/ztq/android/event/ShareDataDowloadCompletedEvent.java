/*
 * Carries a long checkId; the no-argument constructor sets it to 0.
 */
package com.mitara.ztq.android.event;

public class ShareDataDowloadCompletedEvent {

    public long checkId;

    public ShareDataDowloadCompletedEvent(long checkId) {
         this.checkId = checkId;
    }

    public ShareDataDowloadCompletedEvent() {
        this.checkId = 0;
    }
}
