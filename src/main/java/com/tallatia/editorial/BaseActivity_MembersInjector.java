/*
 * Sets BaseActivity's two injected fields from providers. create() or the constructor keeps the
 * providers. When an activity is injected, injectMembers() asks each provider for a value, the
 * client first and then the cache manager.
 */
package com.tallatia.editorial;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's injected fields.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public BaseActivity_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new BaseActivity_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each provider is asked anew for every injection; whether it returns a shared object or a new
    // one depends on its binding.
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  /**
   * Static, so a component can set this one field directly without building an injector; the field
   * must be non-private for the assignment to compile.
   */
  public static void injectZensatixClient(BaseActivity instance, ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(BaseActivity instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
