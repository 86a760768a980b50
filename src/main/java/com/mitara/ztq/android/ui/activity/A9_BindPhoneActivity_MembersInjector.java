/*
 * Sets the bind-phone activity's presenter field from a Provider, calling get() on each injection.
 * injectMembers rejects a null activity. The static injectMPresenter skips that check and assigns
 * straight away.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A9_BindPhone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A9_BindPhoneActivity_MembersInjector implements MembersInjector<A9_BindPhoneActivity> {

    private final Provider<IF_A9_BindPhone.Presenter> mPresenterProvider;

    public A9_BindPhoneActivity_MembersInjector(Provider<IF_A9_BindPhone.Presenter>
                                                        presenterProvider) {
        mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<A9_BindPhoneActivity> create(
            Provider<IF_A9_BindPhone.Presenter> presenterProvider) {
        return new A9_BindPhoneActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(A9_BindPhoneActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider's result is assigned as is; if it were null, the activity's guards would
        // skip every presenter call.
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(A9_BindPhoneActivity instance,
                                        Provider<IF_A9_BindPhone.Presenter> presenterProvider) {
        instance.mPresenter = presenterProvider.get();
    }
}
