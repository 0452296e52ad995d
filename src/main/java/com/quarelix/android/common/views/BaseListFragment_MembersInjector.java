/*
 * Dagger members injector that fills a BaseListFragment's fields from two providers. injectMembers
 * fetches a value from each provider at call time, hands the client to KodeinAwareFragment's
 * injector and assigns the config cache manager here. The public static helper lets a field be set
 * on an existing instance without building an injector object.
 */
package com.quarelix.android.common.views;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseListFragment_MembersInjector implements MembersInjector<BaseListFragment> {
  // Providers are held instead of values, so each injectMembers call gets its values from the
  // providers at that time.
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public BaseListFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  // Static factory that does the same as calling the constructor with these two providers.
  public static MembersInjector<BaseListFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new BaseListFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(BaseListFragment instance) {
    // zensatixClient is set through KodeinAwareFragment's injector because that injector owns the
    // field. Only mobileConfigCacheManager is assigned here.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    // Each provider's get() is called once per injection, and neither assignment reads the other's
    // result.
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Assigns the field directly, which requires the field to be visible within this package;
  // calling it again replaces the earlier value.
  public static void injectMobileConfigCacheManager(BaseListFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
