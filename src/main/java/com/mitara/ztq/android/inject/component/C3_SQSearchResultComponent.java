/*
 * Dagger component scoped with perActivity; inject fills C3_SQSearchResultActivity's fields from
 * C3_SQSearchResultModule and ApplicationComponent, which must be given when the component is
 * built.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C3_SQSearchResultModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C3_SQSearchResultModule.class)
public interface C3_SQSearchResultComponent {
    void inject(C3_SQSearchResultActivity activity);
}
