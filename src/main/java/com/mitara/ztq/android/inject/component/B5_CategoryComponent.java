/*
 * Dagger component scoped with perActivity that injects B5_CategoryFragment using
 * B5_CategoryModule together with the bindings ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B5_CategoryModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B5_CategoryFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B5_CategoryModule.class)
public interface B5_CategoryComponent {
    void inject(B5_CategoryFragment fragment);
}
