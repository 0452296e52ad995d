/*
 * Builds ArticleListViewModel objects for Dagger. get() reads an Application and a
 * MobileConfigCacheManager for the constructor, then sets zensatixClient through
 * BaseViewModel_MembersInjector. The three providers are fixed at construction and read again on
 * every get(), so each call yields a new view model. create wraps the providers in a factory, and
 * newInstance is the bare constructor path with no field injection.
 */
package com.tallatia.editorial.pages.catelog.viewModel;

import android.app.Application;

import com.quarelix.android.common.BaseViewModel_MembersInjector;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleListViewModel_Factory implements Factory<ArticleListViewModel> {
  // The providers are kept rather than their values so that each get() asks for a current value.
  private final Provider<Application> applicationProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  public ArticleListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    this.applicationProvider = applicationProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public ArticleListViewModel get() {
    // The providers are read in constructor-argument order, application first and then the config
    // cache manager, before the client is fetched.
    ArticleListViewModel instance = newInstance(applicationProvider.get(), mobileConfigCacheManagerProvider.get());
    // Field injection runs after the constructor returns, so zensatixClient is not yet set while
    // the constructor runs.
    BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    return instance;
  }

  // Returns a separate factory on every call and caches nothing.
  public static ArticleListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ZensatixClient> zensatixClientProvider) {
    return new ArticleListViewModel_Factory(applicationProvider, mobileConfigCacheManagerProvider, zensatixClientProvider);
  }

  // Makes the instance without field injection; a caller using this directly must set
  // zensatixClient itself.
  public static ArticleListViewModel newInstance(Application application,
      MobileConfigCacheManager mobileConfigCacheManager) {
    return new ArticleListViewModel(application, mobileConfigCacheManager);
  }
}
