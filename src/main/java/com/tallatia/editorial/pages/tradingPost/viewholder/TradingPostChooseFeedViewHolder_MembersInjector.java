/*
 * Fills the MobileConfigCacheManager field of a TradingPostChooseFeedViewHolder that already
 * exists. injectMembers pulls one value from the stored provider per call and hands it to the
 * static helper, which other code can also call directly with a value it already holds.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingPostChooseFeedViewHolder_MembersInjector implements MembersInjector<TradingPostChooseFeedViewHolder> {
  // Read on every injectMembers call, so each injected holder gets whatever the provider returns
  // at that moment.
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public TradingPostChooseFeedViewHolder_MembersInjector(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<TradingPostChooseFeedViewHolder> create(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new TradingPostChooseFeedViewHolder_MembersInjector(mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(TradingPostChooseFeedViewHolder instance) {
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(TradingPostChooseFeedViewHolder instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Plain field write; if the field were private this line would not compile.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
