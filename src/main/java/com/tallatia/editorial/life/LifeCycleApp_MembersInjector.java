/*
 * Writes one value from each of five providers into the matching fields of a LifeCycleApp. create
 * wraps the providers in an injector, and injectMembers pulls each value once per call and passes
 * it to a static setter, which assigns the field directly.
 */
package com.tallatia.editorial.life;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.ContentHelper;
import unnamed.OneTrustManager;

/**
 * Fills LifeCycleApp's injected fields.
 */
public final class LifeCycleApp_MembersInjector implements MembersInjector<LifeCycleApp> {
  /**
   * Holding Providers instead of values means nothing is obtained until injectMembers runs;
   * whether repeated calls return the same object depends on the provider's scoping.
   */
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<UserConfigHelper> userConfigHelperProvider;

  private final Provider<OneTrustManager> oneTrustManagerProvider;

  public LifeCycleApp_MembersInjector(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<ZensatixClient> zensatixClientProvider,
      Provider<UserConfigHelper> userConfigHelperProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.contentHelperProvider = contentHelperProvider;
    this.zensatixClientProvider = zensatixClientProvider;
    this.userConfigHelperProvider = userConfigHelperProvider;
    this.oneTrustManagerProvider = oneTrustManagerProvider;
  }

  public static MembersInjector<LifeCycleApp> create(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<ContentHelper> contentHelperProvider, Provider<ZensatixClient> zensatixClientProvider,
      Provider<UserConfigHelper> userConfigHelperProvider,
      Provider<OneTrustManager> oneTrustManagerProvider) {
    return new LifeCycleApp_MembersInjector(mobileConfigCacheManagerProvider, contentHelperProvider, zensatixClientProvider, userConfigHelperProvider, oneTrustManagerProvider);
  }

  /**
   * Fields are set in this fixed order; a provider that throws leaves the earlier fields set and
   * the later ones still unassigned.
   */
  @Override
  public void injectMembers(LifeCycleApp instance) {
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
    injectContentHelper(instance, contentHelperProvider.get());
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectUserConfigHelper(instance, userConfigHelperProvider.get());
    injectOneTrustManager(instance, oneTrustManagerProvider.get());
  }

  /**
   * Each setter assigns the field from within this package, so these LifeCycleApp fields cannot be
   * private; a null value is stored as given.
   */
  public static void injectMobileConfigCacheManager(LifeCycleApp instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }

  public static void injectContentHelper(LifeCycleApp instance, ContentHelper contentHelper) {
    instance.contentHelper = contentHelper;
  }

  public static void injectZensatixClient(LifeCycleApp instance, ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }

  public static void injectUserConfigHelper(LifeCycleApp instance,
      UserConfigHelper userConfigHelper) {
    instance.userConfigHelper = userConfigHelper;
  }

  public static void injectOneTrustManager(LifeCycleApp instance, OneTrustManager oneTrustManager) {
    instance.oneTrustManager = oneTrustManager;
  }
}
