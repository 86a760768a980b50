/*
 * Dagger component scoped with perActivity that injects B2_IndexFragment using B2_IndexModule plus
 * the provision methods of ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B2_IndexModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B2_IndexFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B2_IndexModule.class)
public interface B2_IndexComponent {
    void inject(B2_IndexFragment fragment);
}
