/*
 * Sets the two injected fields of an ArticleListTabbedFragment from Dagger providers. The
 * constructor and create only store the providers. Each injectMembers call reads one
 * ZensatixClient and one MobileConfigCacheManager. It hands the client to
 * KodeinAwareFragment_MembersInjector's setter and writes the config manager itself.
 */
package com.tallatia.editorial.pages.catelog.category;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleListTabbedFragment_MembersInjector implements MembersInjector<ArticleListTabbedFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public ArticleListTabbedFragment_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<ArticleListTabbedFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new ArticleListTabbedFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(ArticleListTabbedFragment instance) {
    // Each call invokes get() on both providers, so whether two fragments share one client or
    // config manager depends on how those providers are scoped. The client is set before the
    // config manager.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Being static, this can be called without an injector instance. It assigns the field with no
  // null check, so a null argument leaves the field null.
  public static void injectMobileConfigCacheManager(ArticleListTabbedFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
