/*
 * Base class for list presenters. onPresenterCreate stores the view and immediately calls
 * doLoadItems, so a subclass must be ready to load as soon as it is attached. Refresh, load-more,
 * delete and detail do nothing here and act only where a subclass overrides them.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.contact.IF_List;

/**
 * 需要列表功能的presenter基类
 */

public abstract class AbsListPresenter<T> extends BasePresenter<IF_List.View<T>>
        implements IF_List.Presenter<T> {

    protected IF_List.View<T> mView;

    @Override
    public void onPresenterCreate(IF_List.View<T> view) {
        mView = view;
        doLoadItems();
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void toRefreshItems() {
        // override if supported
    }

    @Override
    public void toLoadMoreItems(T data) {
        // override if supported
    }

    @Override
    public void toDeleteItem(T data) {
        // override if supported
    }

    @Override
    public void jumpToItemDetail(T data) {
        // override if supported
    }
}
