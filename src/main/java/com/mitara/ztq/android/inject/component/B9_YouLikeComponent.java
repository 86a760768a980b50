/*
 * Dagger component scoped with perActivity that injects B9_YouLikeFragment from B9_YouLikeModule,
 * with ApplicationComponent as its shared dependency.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.B9_YouLikeModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.fragment.B9_YouLikeFragment;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = B9_YouLikeModule.class)
public interface B9_YouLikeComponent {
    void inject(B9_YouLikeFragment fragment);
}
