/*
 * Declares a per-activity Dagger component depending on ApplicationComponent, installs
 * W1_WebModule, and injects the members of a W1_WebFragment.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.W1_WebModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.W1_WebFragment;

import dagger.Component;

@perActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = W1_WebModule.class
)
public interface W1_WebComponent {
    void inject(W1_WebFragment fragment);
}
