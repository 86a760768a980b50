/*
 * Dagger component scoped with perActivity; inject fills D1_SharePreviewActivity's fields from
 * D1_SharePreviewModule and the services that ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.D1_SharePreviewModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.D1_SharePreviewActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = D1_SharePreviewModule.class)
public interface D1_SharePreviewComponent {
    void inject(D1_SharePreviewActivity activity);
}
