/*
 * Dagger component scoped with perActivity that injects C4_SQCategoryGoodsListActivity from
 * C4_SQCategoryGoodsListModule, drawing shared services only from the getters of
 * ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C4_SQCategoryGoodsListModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.C4_SQCategoryGoodsListActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C4_SQCategoryGoodsListModule.class)
public interface C4_SQCategoryGoodsListComponent {
    void inject(C4_SQCategoryGoodsListActivity activity);
}
