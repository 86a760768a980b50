/*
 * Dagger component scoped with perActivity; inject fills C5_BrandSearchActivity's fields from
 * C5_BrandSearchModule and the bindings exposed by ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C5_BrandSearchModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.C5_BrandSearchActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C5_BrandSearchModule.class)
public interface C5_BrandSearchComponent {
    void inject(C5_BrandSearchActivity activity);
}
