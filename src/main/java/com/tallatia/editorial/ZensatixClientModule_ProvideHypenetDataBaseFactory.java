/*
 * Dagger factory for the HypenetDatabase binding. Each get() reads a Context from its provider and
 * passes it through the static provideHypenetDataBase to ZensatixClientModule. Other code can call
 * that method directly with a context.
 */
package com.tallatia.editorial;

import android.content.Context;
import com.quarelix.android.common.models.hypenet.HypenetDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides HypenetDatabase from ZensatixClientModule.provideHypenetDataBase.
 */
public final class ZensatixClientModule_ProvideHypenetDataBaseFactory implements Factory<HypenetDatabase> {
  private final Provider<Context> contextProvider;

  public ZensatixClientModule_ProvideHypenetDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HypenetDatabase get() {
    // The factory keeps no instance, so every get() calls the module method again; any reuse comes
    // from how the component wraps this factory.
    return provideHypenetDataBase(contextProvider.get());
  }

  public static ZensatixClientModule_ProvideHypenetDataBaseFactory create(Provider<Context> contextProvider) {
    return new ZensatixClientModule_ProvideHypenetDataBaseFactory(contextProvider);
  }

  public static HypenetDatabase provideHypenetDataBase(Context context) {
    return Preconditions.checkNotNullFromProvides(ZensatixClientModule.INSTANCE.provideHypenetDataBase(context));
  }
}
