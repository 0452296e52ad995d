/*
 * Fills the client and config cache manager fields of a BaseWidgetService from two providers.
 * injectMembers fetches one value from each provider on every call, first the client and then the
 * config cache manager, and passes each to a static setter. The static setters assign the fields
 * directly, so those fields must be visible from this package.
 */
package com.tallatia.editorial.widget;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseWidgetService_MembersInjector implements MembersInjector<BaseWidgetService> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  // Keeps the providers rather than their values, so each injection can receive a fresh object if
  // the providers produce one.
  public BaseWidgetService_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<BaseWidgetService> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new BaseWidgetService_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(BaseWidgetService instance) {
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectZensatixClient(BaseWidgetService instance,
      ZensatixClient zensatixClient) {
    // Assigns the field without any check, so a null from the provider is stored as is.
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(BaseWidgetService instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
