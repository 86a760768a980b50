/*
 * Dagger component scoped with perActivity whose inject fills A2_UserLoginActivity's fields from
 * A2_UserLoginModule plus ApiService, which the parent ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A2_UserLoginModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A2_UserLoginActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A2_UserLoginModule.class)
public interface A2_UserLoginComponent {
    void inject(A2_UserLoginActivity activity);
}
