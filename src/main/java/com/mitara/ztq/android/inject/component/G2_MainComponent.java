/*
 * Declares a per-activity Dagger component depending on ApplicationComponent, installs
 * G2_MainModule, and injects the members of a G2_MainActivity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.G2_MainModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = G2_MainModule.class
)
public interface G2_MainComponent {
    void inject(G2_MainActivity activity);
}
