/*
 * Fills three fields of an ArticleActivity: a ZensatixClient, a MobileConfigCacheManager and a
 * WebGAHelper. The constructor, or create, stores one provider for each field. injectMembers then
 * asks each provider for a value and passes it to a static setter that writes the matching field
 * directly, so those fields must be visible from this package. The static setters can also be
 * called on their own with values obtained elsewhere.
 */
package com.tallatia.editorial.pages.articlePage;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.ga.WebGAHelper;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
  // Kept as a provider and resolved only when injectMembers runs, not when this object is built.
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<WebGAHelper> gaHelperProvider;

  public ArticleActivity_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<WebGAHelper> gaHelperProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.gaHelperProvider = gaHelperProvider;
  }

  public static MembersInjector<ArticleActivity> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<WebGAHelper> gaHelperProvider) {
    return new ArticleActivity_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider, gaHelperProvider);
  }

  @Override
  public void injectMembers(ArticleActivity instance) {
    // The fields are written in this order. If a provider's get() throws, the fields after it stay
    // unset.
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
    injectGaHelper(instance, gaHelperProvider.get());
  }

  public static void injectZensatixClient(ArticleActivity instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(ArticleActivity instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }

  public static void injectGaHelper(ArticleActivity instance, WebGAHelper gaHelper) {
    instance.gaHelper = gaHelper;
  }
}
