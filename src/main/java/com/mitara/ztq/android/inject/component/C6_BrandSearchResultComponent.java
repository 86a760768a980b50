/*
 * Dagger component scoped with perActivity that injects C6_BrandSearchResultActivity using
 * C6_BrandSearchResultModule together with the provision methods of the parent
 * ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C6_BrandSearchResultModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.C6_BrandSearchResultActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C6_BrandSearchResultModule.class)
public interface C6_BrandSearchResultComponent {
    void inject(C6_BrandSearchResultActivity activity);
}
