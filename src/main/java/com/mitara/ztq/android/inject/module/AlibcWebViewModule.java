/*
 * Dagger module whose single @Provides method answers IF_AlibcWebView.Presenter requests with a
 * new AlibcWebViewPresenter built on the ApiService the graph injects.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.alibc.AlibcWebViewPresenter;
import com.mitara.ztq.android.contact.IF_AlibcWebView;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.Provides;

@perActivity
@dagger.Module
public class AlibcWebViewModule {

    @Provides
    IF_AlibcWebView.Presenter providesAlibcWebViewPresenter(ApiService apiService) {
        return new AlibcWebViewPresenter(apiService);
    }
}
