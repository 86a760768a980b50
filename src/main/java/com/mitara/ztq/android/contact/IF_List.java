/*
 * Generic list contract typed by item T. The presenter refreshes, loads more starting from the
 * last item, deletes items and opens their detail. The view replaces or appends item lists,
 * supplies extra request parameters as a string map and stops its refresh indicator.
 */
package com.mitara.ztq.android.contact;

import java.util.List;
import java.util.Map;

public interface IF_List {

    interface View<T> extends IF_Base.View {
        /**
         * Accepting List<? extends T> lets a list of any subtype of T be passed without copying it
         * into a List<T>.
         */
        void refreshItems(List<? extends T> items);
        void addItems(List<? extends T> items);
        Map<String, String> getExtraParams();
        void stopRefresh();
        void removeItem(T item);
        void toItemDetail(T item);
    }

    interface Presenter<T> extends IF_Base.Presenter<View<T>> {
        void toRefreshItems();
        void toLoadMoreItems(T lastItem);
        void doLoadItems();
        void toDeleteItem(T item);
        void jumpToItemDetail(T item);
    }
}
