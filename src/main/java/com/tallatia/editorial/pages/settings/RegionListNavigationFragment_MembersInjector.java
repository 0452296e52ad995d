/*
 * Fills a RegionListNavigationFragment's dependencies from two providers through Dagger's
 * MembersInjector interface. The constructor or create stores the providers. Each injectMembers
 * call then pulls one ZensatixClient and one MobileConfigCacheManager and puts them on the
 * fragment: the client goes through KodeinAwareFragment_MembersInjector and the cache manager
 * through this class's own static setter.
 */
package com.tallatia.editorial.pages.settings;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionListNavigationFragment_MembersInjector implements MembersInjector<RegionListNavigationFragment> {
  /**
   * Asked once per injectMembers call; the value it returns is passed on, not kept here.
   */
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public RegionListNavigationFragment_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<RegionListNavigationFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    // Same as calling the constructor with the two providers in this order.
    return new RegionListNavigationFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(RegionListNavigationFragment instance) {
    // The client is fetched and set before the cache manager is fetched, so any provider side
    // effects run in that order.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(RegionListNavigationFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Writes the fragment's field directly, so that field cannot be private; there is no null
    // check, so a null argument is stored as given.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
