/*
 * Declares a per-activity Dagger component that depends on ApplicationComponent, installs
 * E3_RankingModule, and injects the members of an E4_RankingActivity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.E3_RankingModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.E4_RankingActivity;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = E3_RankingModule.class
)
public interface E3_RankingComponent {
    void inject(E4_RankingActivity activity);
}
