/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * E1_PromotionModule, and injects the members of an E1_PromotionFragment.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.E1_PromotionModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.E1_PromotionFragment;

import dagger.Component;

@perActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = E1_PromotionModule.class
)
public interface E1_PromotionComponent {
    void inject(E1_PromotionFragment fragment);
}
