/*
 * Injects a ZensatixClient and a MobileConfigCacheManager into an
 * OnboardingChooseLanguageFragment. Both providers are captured by the constructor or create and
 * read only inside injectMembers. The client is passed to KodeinAwareFragment_MembersInjector,
 * while the config manager is written by this class's static setter.
 */
package com.tallatia.editorial.pages.onboarding;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingChooseLanguageFragment_MembersInjector implements MembersInjector<OnboardingChooseLanguageFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public OnboardingChooseLanguageFragment_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<OnboardingChooseLanguageFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new OnboardingChooseLanguageFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingChooseLanguageFragment instance) {
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    // This runs after the client is set. Each call pulls a new value from the provider, subject to
    // that provider's scoping.
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Assigns the field with no checks, so null passes straight through. The method is static, so a
  // caller holding a MobileConfigCacheManager can set it without building an injector.
  public static void injectMobileConfigCacheManager(
      OnboardingChooseLanguageFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
