/*
 * Data-free event recognised purely by its type.
 */
package com.mitara.ztq.android.event;

public class IndexBackTopEvent {
    public IndexBackTopEvent() {

    }
}
