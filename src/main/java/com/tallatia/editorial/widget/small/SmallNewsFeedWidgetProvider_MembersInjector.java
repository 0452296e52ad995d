/*
 * Fills the client and config cache manager fields of a SmallNewsFeedWidgetProvider from two
 * stored providers. Every call to injectMembers fetches one value from each provider, first the
 * client and then the config cache manager, and hands each to a static setter. The setters assign
 * the fields directly, so the fields must be reachable from this package.
 */
package com.tallatia.editorial.widget.small;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmallNewsFeedWidgetProvider_MembersInjector implements MembersInjector<SmallNewsFeedWidgetProvider> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public SmallNewsFeedWidgetProvider_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  // Returns the injector under the MembersInjector interface, so callers depend only on
  // injectMembers.
  public static MembersInjector<SmallNewsFeedWidgetProvider> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new SmallNewsFeedWidgetProvider_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(SmallNewsFeedWidgetProvider instance) {
    // The client is injected before the config cache manager, and each provider is queried again
    // on every call.
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectZensatixClient(SmallNewsFeedWidgetProvider instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(SmallNewsFeedWidgetProvider instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // The value is stored without any check, so a null from the provider is stored as is.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
