/*
 * Fills three dependency fields of a SplashScreen from stored javax.inject providers. The
 * constructor and create only keep the providers. injectMembers fetches one value from each and
 * passes it to a static inject method, which writes the field directly. The three static setters
 * for oneTrustManager, bookmarkHelper and loggingManagerHelper have no providers here, so they
 * take effect only when other code calls them with a value.
 */
package com.tallatia.editorial;

import com.quarelix.android.common.models.hypenet.HypenetSeenPostCache;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.BookmarkFetcher;
import unnamed.CookieConsentManager;
import unnamed.LoggingManagerHelper;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  private final Provider<HypenetSeenPostCache> hypenetSeenPostCacheProvider;

  /**
   * Stores the providers without calling get, so no dependency is created or resolved until
   * injectMembers runs.
   */
  public SplashScreen_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<HypenetSeenPostCache> hypenetSeenPostCacheProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
    this.hypenetSeenPostCacheProvider = hypenetSeenPostCacheProvider;
  }

  public static MembersInjector<SplashScreen> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider,
      Provider<HypenetSeenPostCache> hypenetSeenPostCacheProvider) {
    // Returns a new injector on every call; instances share nothing except the provider objects
    // passed in.
    return new SplashScreen_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider, hypenetSeenPostCacheProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    // Each call asks every provider once, in the order client, config cache, seen-post cache, so a
    // provider that builds a fresh object per get gives each screen its own instance.
    injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
    injectHypenetSeenPostCache(instance, hypenetSeenPostCacheProvider.get());
  }

  public static void injectZensatixClient(SplashScreen instance, ZensatixClient zensatixClient) {
    // A plain field write, so the SplashScreen field must be visible to this package, and a null
    // argument is stored as null.
    instance.zensatixClient = zensatixClient;
  }

  public static void injectMobileConfigCacheManager(SplashScreen instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }

  public static void injectHypenetSeenPostCache(SplashScreen instance,
      HypenetSeenPostCache hypenetSeenPostCache) {
    instance.hypenetSeenPostCache = hypenetSeenPostCache;
  }

  /**
   * Not reached from injectMembers: the field keeps whatever value it had until a caller passes a
   * manager here.
   */
  public static void injectOneTrustManager(SplashScreen instance, CookieConsentManager oneTrustManager) {
    instance.oneTrustManager = oneTrustManager;
  }

  public static void injectBookmarkHelper(SplashScreen instance, BookmarkFetcher bookmarkHelper) {
    instance.bookmarkHelper = bookmarkHelper;
  }

  public static void injectLoggingManagerHelper(SplashScreen instance,
      LoggingManagerHelper loggingManagerHelper) {
    instance.loggingManagerHelper = loggingManagerHelper;
  }
}
