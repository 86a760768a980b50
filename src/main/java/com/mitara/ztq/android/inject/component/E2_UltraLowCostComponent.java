/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * E2_UltraLowCostModule, and injects the members of an E2_UltraLowCostFragment passed to inject.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.E2_UltraLowCostModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.E2_UltraLowCostFragment;

import dagger.Component;

@perActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = E2_UltraLowCostModule.class
)
public interface E2_UltraLowCostComponent {
    void inject(E2_UltraLowCostFragment fragment);
}
