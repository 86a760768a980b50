/*
 * Dagger component scoped with perActivity; inject fills B4_GoodsIntroductionActivity's fields
 * from B4_GoodsIntroductionModule and ApplicationComponent, which must be supplied when building.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B4_GoodsIntroductionModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.B4_GoodsIntroductionActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B4_GoodsIntroductionModule.class)
public interface B4_GoodsIntroductionComponent {
    void inject(B4_GoodsIntroductionActivity activity);
}
