/*
 * Fills one MobileConfigCacheManager field of a DropRefineProductDialog from a single stored
 * provider. Unlike the fragment injectors in this package, it sets no ZensatixClient and does not
 * use the KodeinAwareFragment setter. injectMembers resolves the provider and passes the value to
 * the static setter, which writes the field directly.
 */
package com.tallatia.editorial.pages.catelog;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DropRefineProductDialog_MembersInjector implements MembersInjector<DropRefineProductDialog> {
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public DropRefineProductDialog_MembersInjector(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<DropRefineProductDialog> create(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new DropRefineProductDialog_MembersInjector(mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(DropRefineProductDialog instance) {
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  // Usable without a provider, and assigns the given manager unchanged.
  public static void injectMobileConfigCacheManager(DropRefineProductDialog instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
