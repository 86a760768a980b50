/*
 * Dagger component scoped with perActivity that injects A4_MeFragment, a fragment, using
 * A4_MeModule and the bindings ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A4_MeModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.A4_MeFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A4_MeModule.class)
public interface A4_MeComponent {

    void inject(A4_MeFragment fragment);
}
