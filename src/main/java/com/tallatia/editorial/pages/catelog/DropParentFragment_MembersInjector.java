/*
 * Sets up a DropParentFragment with a ZensatixClient and a MobileConfigCacheManager taken from two
 * providers held since construction. When injectMembers runs, it resolves both providers. It hands
 * the client to KodeinAwareFragment_MembersInjector's static setter and the manager to this
 * class's static setter, which assigns the field directly.
 */
package com.tallatia.editorial.pages.catelog;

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
public final class DropParentFragment_MembersInjector implements MembersInjector<DropParentFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public DropParentFragment_MembersInjector(Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<DropParentFragment> create(
      Provider<ZensatixClient> zensatixClientProvider,
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new DropParentFragment_MembersInjector(zensatixClientProvider, mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(DropParentFragment instance) {
    // The client is resolved and written first. If the client provider fails, the manager field is
    // never touched.
    KodeinAwareFragment_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Public and static, so the field can be set with no injector instance and no provider.
  public static void injectMobileConfigCacheManager(DropParentFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
