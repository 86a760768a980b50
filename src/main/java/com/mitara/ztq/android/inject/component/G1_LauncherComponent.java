/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * G1_LauncherModule, and injects the members of a G1_LauncherActivity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.G1_LauncherModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.G1_LauncherActivity;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = G1_LauncherModule.class
)
public interface G1_LauncherComponent {
    void inject(G1_LauncherActivity activity);
}
