/*
 * Dagger factory for E3_RankingPresenter. Each get call constructs a new presenter with an
 * ApiService from the provider and runs the members injector over it before returning it. The
 * static create method wraps the injector and provider in a new factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class E3_RankingPresenter_Factory implements Factory<E3_RankingPresenter> {

    private final MembersInjector<E3_RankingPresenter>
            e3_RankingPresenterMembersInjector;

    private final Provider<ApiService> apiServiceProvider;

    public E3_RankingPresenter_Factory(
            MembersInjector<E3_RankingPresenter> e3_RankingPresenterMembersInjector,
            Provider<ApiService> apiServiceProvider) {
        this.e3_RankingPresenterMembersInjector = e3_RankingPresenterMembersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public E3_RankingPresenter get() {
        // Injection runs after construction, so injected members are not yet set inside the
        // constructor.
        return MembersInjectors.injectMembers(
                e3_RankingPresenterMembersInjector,
                new E3_RankingPresenter(apiServiceProvider.get()));
    }

    public static Factory<E3_RankingPresenter> create(
            MembersInjector<E3_RankingPresenter> e3_RankingPresenterMembersInjector,
            Provider<ApiService> apiServiceProvider) {
        return new E3_RankingPresenter_Factory(
                e3_RankingPresenterMembersInjector, apiServiceProvider);
    }
}
