/*
 * Dagger component scoped with perActivity that injects B3_GoodsDetailActivity from
 * B3_GoodsDetailModule, drawing shared services only from ApplicationComponent's getters.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B3_GoodsDetailModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B3_GoodsDetailModule.class)
public interface B3_GoodsDetailComponent {
    void inject(B3_GoodsDetailActivity activity);
}
