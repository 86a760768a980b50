/*
 * Dagger component scoped with perActivity that injects D2_ShareEditActivity from
 * D2_ShareEditModule, taking shared services from ApplicationComponent, which must be supplied
 * when building.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.D2_ShareEditModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.D2_ShareEditActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = D2_ShareEditModule.class)
public interface D2_ShareEditComponent {
    void inject(D2_ShareEditActivity activity);
}
