package com.tallatia.editorial.life;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LifeCycleApp's injected field.
 */
public final class LifeCycleApp_MembersInjector implements MembersInjector<LifeCycleApp> {
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public LifeCycleApp_MembersInjector(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<LifeCycleApp> create(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new LifeCycleApp_MembersInjector(mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(LifeCycleApp instance) {
    // get() runs on every call, so each injection takes whatever the provider returns then.
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  /**
   * The field is written directly, so it must stay non-private and visible in this package.
   */
  public static void injectMobileConfigCacheManager(LifeCycleApp instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
