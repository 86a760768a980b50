/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * F4_ShareAppModule, and injects the members of an F4_ShareAppActivity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.F4_ShareAppModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = F4_ShareAppModule.class
)
public interface F4_ShareAppComponent {
    void inject(F4_ShareAppActivity activity);
}
