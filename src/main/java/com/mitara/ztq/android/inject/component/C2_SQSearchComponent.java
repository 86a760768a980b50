/*
 * Dagger component scoped with perActivity that injects C2_SQSearchActivity using
 * C2_SQSearchModule plus the services exposed by ApplicationComponent.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.C2_SQSearchModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = C2_SQSearchModule.class)
public interface C2_SQSearchComponent {
    void inject(C2_SQSearchActivity activity);
}
