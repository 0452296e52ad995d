/*
 * Dagger members injector for ShareArticleBottomSheetDialogFragment that supplies only its config
 * cache manager. injectMembers pulls one value from the provider on each call and passes it to the
 * static helper. That helper is public, so the field can be set on an existing instance without an
 * injector object.
 */
package com.quarelix.android.common.views;

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShareArticleBottomSheetDialogFragment_MembersInjector implements MembersInjector<ShareArticleBottomSheetDialogFragment> {
  // This provider is read on every injectMembers call instead of once at construction.
  private final Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider;

  public ShareArticleBottomSheetDialogFragment_MembersInjector(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    this.mobileConfigCacheManagerProvider = mobileConfigCacheManagerProvider;
  }

  public static MembersInjector<ShareArticleBottomSheetDialogFragment> create(
      Provider<MobileConfigCacheManager> mobileConfigCacheManagerProvider) {
    return new ShareArticleBottomSheetDialogFragment_MembersInjector(mobileConfigCacheManagerProvider);
  }

  @Override
  public void injectMembers(ShareArticleBottomSheetDialogFragment instance) {
    // Unlike the BaseListFragment injector, this one injects no client, so only this one field is
    // set.
    injectMobileConfigCacheManager(instance, mobileConfigCacheManagerProvider.get());
  }

  public static void injectMobileConfigCacheManager(
      ShareArticleBottomSheetDialogFragment instance,
      MobileConfigCacheManager mobileConfigCacheManager) {
    // Direct field assignment that replaces any value the fragment already holds.
    instance.mobileConfigCacheManager = mobileConfigCacheManager;
  }
}
