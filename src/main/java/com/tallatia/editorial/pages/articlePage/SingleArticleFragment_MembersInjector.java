/*
 * Fills a SingleArticleFragment's ZensatixClient, MobileConfigCacheManager and WebGAHelper fields
 * from three stored providers. injectMembers resolves each provider when it is called. It writes
 * the client through the static setter on KodeinAwareFragment_MembersInjector and the other two
 * fields through this class's own static setters. For that reason this class has no client setter
 * of its own.
 */
package com.tallatia.editorial.pages.articlePage;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.ga.WebGAHelper;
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
public final class SingleArticleFragment_MembersInjector implements MembersInjector<SingleArticleFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<WebGAHelper> gaHelperProvider;

  public SingleArticleFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<WebGAHelper> gaHelperProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.gaHelperProvider = gaHelperProvider;
  }

  public static MembersInjector<SingleArticleFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<WebGAHelper> gaHelperProvider) {
    return new SingleArticleFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider, gaHelperProvider);
  }

  @Override
  public void injectMembers(SingleArticleFragment instance) {
    // The client is written first, then the config cache manager, then the GA helper. A provider
    // that throws leaves the fields after it unset.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
    injectGaHelper(instance, gaHelperProvider.get());
  }

  // Writes the field directly with no provider involved, so a caller can supply its own instance.
  public static void injectMobileConfigCacheManager(SingleArticleFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }

  // Assigns the given helper as is and does no null check.
  public static void injectGaHelper(SingleArticleFragment instance, WebGAHelper gaHelper) {
    instance.gaHelper = gaHelper;
  }
}
