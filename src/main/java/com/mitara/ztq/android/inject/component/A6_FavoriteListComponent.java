/*
 * Dagger component scoped with perActivity that injects A6_FavoriteListActivity from
 * A6_FavoriteListModule, drawing shared services only from what ApplicationComponent exposes.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.inject.module.A6_FavoriteListModule;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.ui.activity.A6_FavoriteListActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class, modules = A6_FavoriteListModule.class)
public interface A6_FavoriteListComponent {
    void inject(A6_FavoriteListActivity activity);
}
