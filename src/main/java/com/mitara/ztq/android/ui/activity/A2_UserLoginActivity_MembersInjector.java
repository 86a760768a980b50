/*
 * Fills the login activity's mPresenter from a Provider and asks it for a presenter on every
 * injection. Whether a fresh or a shared presenter arrives depends on the provider's scope.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A2_UserLogin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A2_UserLoginActivity_MembersInjector implements MembersInjector<A2_UserLoginActivity> {
    private final Provider<IF_A2_UserLogin.Presenter> mPresenterProvider;

    public A2_UserLoginActivity_MembersInjector(Provider<IF_A2_UserLogin.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<A2_UserLoginActivity> create(Provider<IF_A2_UserLogin.Presenter> mPresenterProvider) {
        return new A2_UserLoginActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(A2_UserLoginActivity instance) {
        // A null target fails at once with a descriptive NullPointerException, before the provider
        // is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = this.mPresenterProvider.get();
    }

    /**
     * Static variant of the same assignment that skips the null check.
     */
    public static void injectMPresenter(A2_UserLoginActivity instance, Provider<IF_A2_UserLogin.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
