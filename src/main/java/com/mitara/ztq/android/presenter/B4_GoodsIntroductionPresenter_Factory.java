/*
 * Creates B4_GoodsIntroductionPresenter instances for Dagger. The presenter's constructor takes no
 * arguments, so get() only builds a new instance and runs the members injector on it. create() is
 * a static wrapper around the constructor.
 */
package com.mitara.ztq.android.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class B4_GoodsIntroductionPresenter_Factory
    implements Factory<B4_GoodsIntroductionPresenter> {
  private final MembersInjector<B4_GoodsIntroductionPresenter>
      b4_GoodsIntroductionPresenterMembersInjector;

  public B4_GoodsIntroductionPresenter_Factory(
      MembersInjector<B4_GoodsIntroductionPresenter> b4_GoodsIntroductionPresenterMembersInjector) {
    this.b4_GoodsIntroductionPresenterMembersInjector =
        b4_GoodsIntroductionPresenterMembersInjector;
  }

  @Override
  public B4_GoodsIntroductionPresenter get() {
    // Every call returns a new presenter; the factory holds no instance of its own.
    return MembersInjectors.injectMembers(
        b4_GoodsIntroductionPresenterMembersInjector, new B4_GoodsIntroductionPresenter());
  }

  public static Factory<B4_GoodsIntroductionPresenter> create(
      MembersInjector<B4_GoodsIntroductionPresenter> b4_GoodsIntroductionPresenterMembersInjector) {
    return new B4_GoodsIntroductionPresenter_Factory(
        b4_GoodsIntroductionPresenterMembersInjector);
  }
}
