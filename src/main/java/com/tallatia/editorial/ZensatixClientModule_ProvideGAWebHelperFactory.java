/*
 * Dagger factory for WebGAHelper. get() reads a Context from its provider and passes it to the
 * static provideGAWebHelper, which calls ZensatixClientModule. create() is how a component wires
 * in the provider.
 */
package com.tallatia.editorial;

import android.content.Context;
import com.tallatia.editorial.ga.WebGAHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides WebGAHelper from ZensatixClientModule.provideGAWebHelper.
 */
public final class ZensatixClientModule_ProvideGAWebHelperFactory implements Factory<WebGAHelper> {
  private final Provider<Context> contextProvider;

  public ZensatixClientModule_ProvideGAWebHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebGAHelper get() {
    return provideGAWebHelper(contextProvider.get());
  }

  public static ZensatixClientModule_ProvideGAWebHelperFactory create(Provider<Context> contextProvider) {
    return new ZensatixClientModule_ProvideGAWebHelperFactory(contextProvider);
  }

  public static WebGAHelper provideGAWebHelper(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ZensatixClientModule.INSTANCE.provideGAWebHelper(context));
  }
}
