/*
 * Dagger component scoped with perActivity; inject fills A8_ModifyNickNameActivity's fields from
 * A8_ModifyNickNameModule and ApplicationComponent, which must be given when the component is
 * built.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A8_ModifyNickNameModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A8_ModifyNickNameActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A8_ModifyNickNameModule.class)
public interface A8_ModifyNickNameComponent {
    void inject(A8_ModifyNickNameActivity activity);
}
