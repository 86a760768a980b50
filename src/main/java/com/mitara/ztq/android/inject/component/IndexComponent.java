/*
 * Declares a per-activity Dagger component depending on ApplicationComponent, installs
 * IndexModule, and injects the members of an IndexFragment.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.IndexModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.IndexFragment;

import dagger.Component;

@perActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = IndexModule.class
)
public interface IndexComponent {

    void inject(IndexFragment fragment);

}
