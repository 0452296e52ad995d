/*
 * Sets a HomePageFragment's ZensatixClient and MobileConfigCacheManager from two providers
 * captured at construction. injectMembers reads both providers once per call. It routes the client
 * through KodeinAwareFragment_MembersInjector's setter and assigns the config manager through this
 * class's own static method.
 */
package com.tallatia.editorial.pages.home_v3;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public HomePageFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<HomePageFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new HomePageFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(HomePageFragment instance) {
    // The client is assigned first and the config manager second. Both values come fresh from
    // their providers on each call.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Static and unchecked, this stores whatever it is given, null included, in the fragment's
  // mobileConfigCacheManager field. That field therefore has to be reachable from this package.
  public static void injectMobileConfigCacheManager(HomePageFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
