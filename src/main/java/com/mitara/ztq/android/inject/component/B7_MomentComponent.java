/*
 * Dagger component scoped with perActivity; inject fills B7_MomentFragment's fields from
 * B7_MomentModule and the provision methods of ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B7_MomentModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B7_MomentFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B7_MomentModule.class)
public interface B7_MomentComponent {
    void inject(B7_MomentFragment fragment);
}
