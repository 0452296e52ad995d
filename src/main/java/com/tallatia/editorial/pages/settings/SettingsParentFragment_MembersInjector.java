/*
 * Puts a ZensatixClient and a MobileConfigCacheManager onto a SettingsParentFragment, for callers
 * that use Dagger's MembersInjector. The two providers are fixed at construction. Each
 * injectMembers call asks both providers for a value. It passes the client to
 * KodeinAwareFragment_MembersInjector.injectZensatixClient and assigns the cache manager with this
 * class's static setter.
 */
package com.tallatia.editorial.pages.settings;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsParentFragment_MembersInjector implements MembersInjector<SettingsParentFragment> {
  /**
   * Queried each time injectMembers runs; nothing from it is cached in this class.
   */
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public SettingsParentFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<SettingsParentFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    // Equivalent to the constructor; the returned injector keeps both providers for every later
    // injectMembers call.
    return new SettingsParentFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(SettingsParentFragment instance) {
    // The client is obtained and set before the cache manager provider is touched.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(SettingsParentFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Stores whatever value is given, null included, in the fragment's non-private field.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
