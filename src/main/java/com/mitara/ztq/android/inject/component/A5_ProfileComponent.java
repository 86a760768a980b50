/*
 * Dagger component scoped with perActivity; inject fills A5_ProfileActivity's fields from
 * A5_ProfileModule and the provision methods of ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A5_ProfileModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A5_ProfileActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A5_ProfileModule.class)
public interface A5_ProfileComponent {
    void inject(A5_ProfileActivity activity);
}
