/*
 * Fills the registration activity's mPresenter from a Provider and asks the provider on every
 * injection. Whether that yields a new or a shared presenter depends on the provider's scope.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A1_UserRegister;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A1_UserRegisterActivity_MembersInjector implements MembersInjector<A1_UserRegisterActivity> {
    private final Provider<IF_A1_UserRegister.Presenter> mPresenterProvider;

    public A1_UserRegisterActivity_MembersInjector(Provider<IF_A1_UserRegister.Presenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<A1_UserRegisterActivity> create(Provider<IF_A1_UserRegister.Presenter> mPresenterProvider) {
        return new A1_UserRegisterActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(A1_UserRegisterActivity instance) {
        // Rejects a null target with a descriptive NullPointerException before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mPresenter = this.mPresenterProvider.get();
    }

    /**
     * Static form of the same assignment, without the null check.
     */
    public static void injectMPresenter(A1_UserRegisterActivity instance, Provider<IF_A1_UserRegister.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
