/*
 * Gives B4_GoodsIntroductionActivity its presenter through a two-step chain. initialize builds the
 * presenter factory and wraps it in a members injector, and inject passes the activity to that
 * injector. The presenter factory takes the module as its only input, so no ApiService or
 * DaoSession provider is created.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;
import com.mitara.ztq.android.inject.module.B4_GoodsIntroductionModule;
import com.mitara.ztq.android.inject.module.B4_GoodsIntroductionModule_ProvidesGoodsIntroductionPresenterFactory;
import com.mitara.ztq.android.ui.activity.B4_GoodsIntroductionActivity;
import com.mitara.ztq.android.ui.activity.B4_GoodsIntroductionActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B4_GoodsIntroductionActivity's presenter from B4_GoodsIntroductionModule and sets it on
 * the activity. The application component must still be set, though nothing here reads it.
 */
public final class DaggerB4_GoodsIntroductionComponent implements B4_GoodsIntroductionComponent {
  private Provider<IF_B4_GoodsIntroduction.Presenter> providesGoodsIntroductionPresenterProvider;

  private MembersInjector<B4_GoodsIntroductionActivity> b4_GoodsIntroductionActivityMembersInjector;

  private DaggerB4_GoodsIntroductionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The factory is unscoped, so each inject call asks B4_GoodsIntroductionModule for a presenter
    // again; two activities mean two calls.
    this.providesGoodsIntroductionPresenterProvider =
        B4_GoodsIntroductionModule_ProvidesGoodsIntroductionPresenterFactory.create(
            builder.b4_GoodsIntroductionModule);

    this.b4_GoodsIntroductionActivityMembersInjector =
        B4_GoodsIntroductionActivity_MembersInjector.create(providesGoodsIntroductionPresenterProvider);
  }

  @Override
  public void inject(B4_GoodsIntroductionActivity activity) {
    // Runs the injector built above; the module's provides method is invoked here, not at build
    // time.
    b4_GoodsIntroductionActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private B4_GoodsIntroductionModule b4_GoodsIntroductionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is defaulted first. A missing ApplicationComponent then throws
     * IllegalStateException naming com.mitara.ztq.android.inject.component.ApplicationComponent,
     * so callers must still call applicationComponent before build.
     */
    public B4_GoodsIntroductionComponent build() {
      if (b4_GoodsIntroductionModule == null) {
        this.b4_GoodsIntroductionModule = new B4_GoodsIntroductionModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB4_GoodsIntroductionComponent(this);
    }

    public Builder b4_GoodsIntroductionModule(B4_GoodsIntroductionModule b4_GoodsIntroductionModule) {
      // Null throws NullPointerException; a later call before build replaces the earlier module.
      this.b4_GoodsIntroductionModule = Preconditions.checkNotNull(b4_GoodsIntroductionModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null throws NullPointerException, so satisfying build() requires a real component
      // instance.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
