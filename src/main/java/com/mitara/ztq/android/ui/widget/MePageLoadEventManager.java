/*
 * Waits for loading events of distinct load types and fires its callback once two different types
 * have arrived, unless the type-1 event reported isHasBindUplevelUser as true. Repeated events of
 * a type already seen are ignored, and reset clears the record so the wait starts over.
 */
package com.mitara.ztq.android.ui.widget;

import com.mitara.ztq.android.event.MePageLoadEvent;

import java.util.ArrayList;
import java.util.List;

public class MePageLoadEventManager {

    private final List<Integer> mEventTypeList;
    private final OnMePageLoadEventManagerCallback mCallback;
    private boolean mHasBindUplevelUser = false;

    private static final int EVENT_TYPE_TOTAL = 2;

    public interface OnMePageLoadEventManagerCallback {
        public void onMePageLoadEventCallback();
    }

    public MePageLoadEventManager(OnMePageLoadEventManagerCallback callback) {
        mCallback = callback;
        mEventTypeList = new ArrayList<>();
        mHasBindUplevelUser = false;
    }

    public void addEvent(MePageLoadEvent event) {
        boolean exist = false;
        for (Integer e : mEventTypeList) {
            if (e == event.getLoadType()) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            // check level user load type
            if (event.getLoadType() == 1) {
                mHasBindUplevelUser = event.isHasBindUplevelUser();
            }

            mEventTypeList.add(event.getLoadType());

            // Each new distinct type after the second fires the callback again if the flag is
            // still false.
            if (mEventTypeList.size() >= EVENT_TYPE_TOTAL && !mHasBindUplevelUser && mCallback != null) {
                mCallback.onMePageLoadEventCallback();
            }
        }
    }

    public void reset() {
        mEventTypeList.clear();
        mHasBindUplevelUser = false;
    }
}
