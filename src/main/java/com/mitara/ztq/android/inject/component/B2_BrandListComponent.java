/*
 * Dagger component scoped with perActivity; inject fills B2_BrandListFragment's fields from
 * B2_BrandListModule and the bindings ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B2_BrandListModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B2_BrandListFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B2_BrandListModule.class)
public interface B2_BrandListComponent {
    void inject(B2_BrandListFragment fragment);
}
