/*
 * Builds the injection graph for W1_WebComponent and fills in the members of a W1_WebFragment.
 * Builder collects a W1_WebModule and the required ApplicationComponent, and build() hands itself
 * to the private constructor. initialize() then chains three objects: an ApiService provider
 * backed by the application component, the web presenter factory fed by that provider, and the
 * fragment's members injector fed by the presenter provider. inject() only delegates to that
 * members injector, so every injection through one component reuses the same chain built once at
 * construction.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_W1_Web;
import com.mitara.ztq.android.inject.module.W1_WebModule;
import com.mitara.ztq.android.inject.module.W1_WebModule_ProvidesWebPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.W1_WebFragment;
import com.mitara.ztq.android.ui.fragment.W1_WebFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerW1_WebComponent implements W1_WebComponent {
  private Provider<ApiService> getApiServiceProvider;
  
  private Provider<IF_W1_Web.Presenter> providesWebPresenterProvider;
  
  private MembersInjector<W1_WebFragment> w1_WebFragmentMembersInjector;
  
  private DaggerW1_WebComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Order matters here: each create call takes the field assigned just before it, so moving a line
   * up would pass a still-null field into the next provider.
   */
  private void initialize(final Builder builder) {  
  
    this.getApiServiceProvider = 
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);
  
    this.providesWebPresenterProvider = W1_WebModule_ProvidesWebPresenterFactory.create(builder.w1_WebModule, getApiServiceProvider);
  
    this.w1_WebFragmentMembersInjector = 
       W1_WebFragment_MembersInjector.create(providesWebPresenterProvider);
  }

  @Override
  public void inject(W1_WebFragment fragment) {  
    w1_WebFragmentMembersInjector.injectMembers(fragment);
  }
  
  public static final class Builder {
    private W1_WebModule w1_WebModule;
  
    private ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    /**
     * A missing module is replaced by a fresh W1_WebModule, but ApplicationComponent has no
     * default, so building without it throws IllegalStateException naming that class.
     */
    public W1_WebComponent build() {  
      if (w1_WebModule == null) {
        this.w1_WebModule = new W1_WebModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerW1_WebComponent(this);
    }
    
    /**
     * Null is rejected at once through Preconditions.checkNotNull rather than being left for
     * build() to replace with a default module.
     */
    public Builder w1_WebModule(W1_WebModule w1_WebModule) {  
      this.w1_WebModule = Preconditions.checkNotNull(w1_WebModule);
      return this;
    }
    
    /**
     * Same null check as the module setter; this is the one value build() insists on.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {  
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
  
  /**
   * Adapts ApplicationComponent to a Provider: each get() asks the component again rather than
   * caching, and a null ApiService fails at once with NullPointerException instead of reaching the
   * presenter factory.
   */
  private static class ApplicationComponentApiServiceProvider implements Provider<ApiService> {
    private final ApplicationComponent applicationComponent;
  
    ApplicationComponentApiServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }
  
    @Override
    public ApiService get() {  
      ApiService provided = applicationComponent.getApiService();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
