/*
 * Dagger component scoped with perActivity that injects A9_BindPhoneActivity using
 * A9_BindPhoneModule together with the bindings exposed by ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A9_BindPhoneModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A9_BindPhoneActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class,modules = A9_BindPhoneModule.class)
public interface A9_BindPhoneComponent {
    void inject(A9_BindPhoneActivity activity);
}
