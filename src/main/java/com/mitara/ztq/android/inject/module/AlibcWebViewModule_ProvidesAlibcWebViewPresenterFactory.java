/*
 * Wires IF_AlibcWebView.Presenter into the graph by calling AlibcWebViewModule's @Provides method
 * with an ApiService drawn from the stored provider. create() builds the factory from a module and
 * a provider. get() repeats the module call every time it runs.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_AlibcWebView;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlibcWebViewModule_ProvidesAlibcWebViewPresenterFactory implements Factory<IF_AlibcWebView.Presenter> {
  private final AlibcWebViewModule module;
  private final Provider<ApiService> apiServiceProvider;

  public AlibcWebViewModule_ProvidesAlibcWebViewPresenterFactory(AlibcWebViewModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_AlibcWebView.Presenter get() {  
    // Each call fetches the ApiService first and then builds the presenter. checkNotNull turns a
    // null result into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesAlibcWebViewPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_AlibcWebView.Presenter> create(AlibcWebViewModule module, Provider<ApiService> apiServiceProvider) {  
    return new AlibcWebViewModule_ProvidesAlibcWebViewPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link AlibcWebViewModule#providesAlibcWebViewPresenter(ApiService)}. */
  public static IF_AlibcWebView.Presenter proxyProvidesAlibcWebViewPresenter(AlibcWebViewModule instance, ApiService apiService) { 
    // Calls the module with a service supplied by the caller and returns the result unchecked.
    return instance.providesAlibcWebViewPresenter(apiService);
  }
}
