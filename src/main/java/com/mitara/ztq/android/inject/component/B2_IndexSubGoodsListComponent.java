/*
 * Dagger component scoped with perActivity; inject fills B2_IndexSubGoodsListFragment's fields
 * from B2_IndexSubGoodsListModule and the bindings exposed by the parent ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B2_IndexSubGoodsListModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B2_IndexSubGoodsListFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B2_IndexSubGoodsListModule.class)
public interface B2_IndexSubGoodsListComponent {
    void inject(B2_IndexSubGoodsListFragment fragment);
}
