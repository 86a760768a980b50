/*
 * Dagger component scoped with perActivity that injects AlibcWebViewActivity from
 * AlibcWebViewModule, with ApplicationComponent's provision methods as its shared dependency.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.alibc.AlibcWebViewActivity;
import com.mitara.ztq.android.inject.module.AlibcWebViewModule;
import com.mitara.ztq.android.inject.scope.perActivity;

import dagger.Component;

@perActivity
@Component(dependencies = ApplicationComponent.class,modules = AlibcWebViewModule.class)
public interface AlibcWebViewComponent {
    void inject(AlibcWebViewActivity activity);
}
