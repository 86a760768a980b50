/*
 * Dagger component scoped with perActivity that injects B1_HomeFragment from B1_HomeModule, taking
 * shared services from ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B1_HomeModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B1_HomeFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class,modules = B1_HomeModule.class)
public interface B1_HomeComponent {
    void inject(B1_HomeFragment fragment);
}
