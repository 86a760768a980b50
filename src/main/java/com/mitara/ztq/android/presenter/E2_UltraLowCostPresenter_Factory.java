/*
 * Dagger factory that builds E2_UltraLowCostPresenter. get constructs it with an ApiService taken
 * from the provider, passes it through the members injector and returns the result. create is the
 * static entry point that wraps both dependencies in a new factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class E2_UltraLowCostPresenter_Factory implements Factory<E2_UltraLowCostPresenter> {

    private final MembersInjector<E2_UltraLowCostPresenter>
            e2_UltraLowCostPresenterMembersInjector;

    private final Provider<ApiService> apiServiceProvider;

    public E2_UltraLowCostPresenter_Factory(
            MembersInjector<E2_UltraLowCostPresenter> e2_UltraLowCostPresenterMembersInjector,
            Provider<ApiService> apiServiceProvider) {
        this.e2_UltraLowCostPresenterMembersInjector = e2_UltraLowCostPresenterMembersInjector;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public E2_UltraLowCostPresenter get() {
        // The factory keeps no instance, so every get call builds a new presenter.
        return MembersInjectors.injectMembers(
        		e2_UltraLowCostPresenterMembersInjector,
                new E2_UltraLowCostPresenter(apiServiceProvider.get()));
    }

    public static Factory<E2_UltraLowCostPresenter> create(
            MembersInjector<E2_UltraLowCostPresenter> e2_UltraLowCostPresenterMembersInjector,
            Provider<ApiService> apiServiceProvider) {
        return new E2_UltraLowCostPresenter_Factory(
        		e2_UltraLowCostPresenterMembersInjector, apiServiceProvider);
    }
}
