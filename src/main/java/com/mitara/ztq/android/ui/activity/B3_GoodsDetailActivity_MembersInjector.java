/*
 * Sets a goods detail activity's presenter field from a Provider, calling get() on every
 * injection. create wraps the provider, and injectMembers refuses a null activity. The static
 * injectMPresenter assigns directly, with no null check.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B3_GoodsDetailActivity_MembersInjector
        implements MembersInjector<B3_GoodsDetailActivity> {

    private final Provider<IF_B3_GoodsDetail.Presenter> mPresenterProvider;

    public B3_GoodsDetailActivity_MembersInjector(
            Provider<IF_B3_GoodsDetail.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<B3_GoodsDetailActivity> create(
            Provider<IF_B3_GoodsDetail.Presenter> mPresenterProvider) {
        return new B3_GoodsDetailActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(B3_GoodsDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is written directly, so it must stay non-private and the activity must stay in
        // this package for this assignment to compile.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(B3_GoodsDetailActivity instance,
                                        Provider<IF_B3_GoodsDetail.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }

}
