/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * F1_SettingsModule, and injects the members of an F1_SettingsActivity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.F1_SettingsModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.F1_SettingsActivity;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = F1_SettingsModule.class
)
public interface F1_SettingsComponent {
    void inject(F1_SettingsActivity activity);
}
