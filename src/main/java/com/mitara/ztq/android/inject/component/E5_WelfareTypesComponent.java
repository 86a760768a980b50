/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * E5_WelfareTypesModule, and injects the members of an E5_WelfareTypesFragment passed to inject.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.E5_WelfareTypesModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.E5_WelfareTypesFragment;

import dagger.Component;

@perActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = E5_WelfareTypesModule.class
)
public interface E5_WelfareTypesComponent {
    void inject(E5_WelfareTypesFragment fragment);
}
