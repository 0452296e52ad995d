/*
 * Supplies a SettingsFragment with a ZensatixClient and a MobileConfigCacheManager taken from
 * providers held since construction. injectMembers reads both providers on every call. It sets the
 * client through KodeinAwareFragment_MembersInjector's static method and the cache manager through
 * the static setter below. The setter can also be called on its own.
 */
package com.tallatia.editorial.pages.settings;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * Read again on each injectMembers call rather than cached here.
   */
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public SettingsFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    // Static factory that wraps the constructor; argument order is client provider, then cache
    // manager provider.
    return new SettingsFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Client first, cache manager second; each get() happens just before its own assignment.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(SettingsFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Plain field write with no null check; reaching the field from here needs package access.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
