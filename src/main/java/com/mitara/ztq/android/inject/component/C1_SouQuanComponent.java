/*
 * Dagger component scoped with perActivity; inject fills C1_SouQuanFragment's fields from
 * C1_SouQuanModule and the bindings the parent ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C1_SouQuanModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.C1_SouQuanFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C1_SouQuanModule.class)
public interface C1_SouQuanComponent {
    void inject(C1_SouQuanFragment fragment);
}
