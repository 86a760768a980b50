/*
 * Dagger component scoped with perActivity that fills A1_UserRegisterActivity's injected fields
 * from A1_UserRegisterModule and from ApiService, which is taken from ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A1_UserRegisterModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A1_UserRegisterActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A1_UserRegisterModule.class)
public interface A1_UserRegisterComponent {
    void inject(A1_UserRegisterActivity activity);
}
