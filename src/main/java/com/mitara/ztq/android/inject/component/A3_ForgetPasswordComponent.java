/*
 * Dagger component scoped with perActivity; inject fills A3_ForgetPasswordActivity's fields from
 * A3_ForgetPasswordModule and ApplicationComponent's bindings, so that parent must be supplied
 * when building.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A3_ForgetPasswordModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A3_ForgetPasswordActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A3_ForgetPasswordModule.class)
public interface A3_ForgetPasswordComponent {
    void inject(A3_ForgetPasswordActivity activity);
}
