/*
 * Gives presenters a lifecycle around RxJava subscriptions. onCreate makes a fresh
 * CompositeDisposable and then calls onPresenterCreate. onDestroy clears the container, drops the
 * RxBus subscriptions registered for this presenter, then calls onPresenterDestroy. addRxDestroy
 * works only after onCreate, because the container is null before that.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_Base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V extends IF_Base.View> implements IF_Base.Presenter<V> {

    private CompositeDisposable mDisposables;

    @Override
    public final void onCreate(V view) {
        mDisposables = new CompositeDisposable();
        onPresenterCreate(view);
    }

    public abstract void onPresenterCreate(V view);

    public final void addRxDestroy(Disposable subscription) {
        mDisposables.add(subscription);
    }
    
    public final void subscribeEvent(Disposable subscription) {
        RxBus.getInstance().addDisposable(this, subscription);
    }

    @Override
    public final void onDestroy() {

        if (!mDisposables.isDisposed()) {
            mDisposables.clear();
        }

        RxBus.getInstance().unSubscribe(this);

        onPresenterDestroy();
    }

    public abstract void onPresenterDestroy();

}
