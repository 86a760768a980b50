/*
 * Factory for IF_B4_GoodsIntroduction.Presenter that calls B4_GoodsIntroductionModule's
 * providesGoodsIntroductionPresenter. It holds no providers, because that method takes no
 * arguments.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class B4_GoodsIntroductionModule_ProvidesGoodsIntroductionPresenterFactory implements Factory<IF_B4_GoodsIntroduction.Presenter> {
  private final B4_GoodsIntroductionModule module;

  public B4_GoodsIntroductionModule_ProvidesGoodsIntroductionPresenterFactory(B4_GoodsIntroductionModule module) {  
    this.module = module;
  }

  @Override
  public IF_B4_GoodsIntroduction.Presenter get() {  
    // Each get() builds the presenter afresh through the module. If the module returns null,
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesGoodsIntroductionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B4_GoodsIntroduction.Presenter> create(B4_GoodsIntroductionModule module) {  
    return new B4_GoodsIntroductionModule_ProvidesGoodsIntroductionPresenterFactory(module);
  }

  /** Proxies {@link B4_GoodsIntroductionModule#providesGoodsIntroductionPresenter()}. */
  public static IF_B4_GoodsIntroduction.Presenter proxyProvidesGoodsIntroductionPresenter(B4_GoodsIntroductionModule instance) { 
    // Makes the same module call without the null check.
    return instance.providesGoodsIntroductionPresenter();
  }
}
