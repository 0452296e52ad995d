/*
 * Sets the client on an existing TradingPostDropsViewModel. It keeps only the client provider, and
 * injectMembers fetches one value per call and hands the write to BaseViewModel_MembersInjector,
 * the same helper TradingPostDropsViewModel_Factory uses after construction.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel;

import com.quarelix.android.common.BaseViewModel_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostDropsViewModel_MembersInjector implements MembersInjector<TradingPostDropsViewModel> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public TradingPostDropsViewModel_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<TradingPostDropsViewModel> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new TradingPostDropsViewModel_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(TradingPostDropsViewModel instance) {
    // The config cache is not touched here; it reaches the object only through its constructor.
    BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
  }
}
