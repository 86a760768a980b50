/*
 * Fills B2_IndexFragment.mPresenter from a Provider, either per instance through injectMembers or
 * through the static injectMPresenter. Each call asks the provider again, so whether fragments
 * share a presenter depends on that provider.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B2_Index;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B2_IndexFragment_MembersInjector implements MembersInjector<B2_IndexFragment> {
    private final Provider<IF_B2_Index.Presenter> mPresenterProvider;

    public B2_IndexFragment_MembersInjector(Provider<IF_B2_Index.Presenter> presenterProvider) {
        this.mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<B2_IndexFragment> create(Provider<IF_B2_Index.Presenter> presenterProvider) {
        return new B2_IndexFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(B2_IndexFragment instance) {
        // A null target fails at once with a NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPresenter = mPresenterProvider.get();
        }
    }

    /**
     * Static form without the null check; it assigns the same field the same way.
     */
    public static void injectMPresenter(B2_IndexFragment instance, Provider<IF_B2_Index.Presenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
