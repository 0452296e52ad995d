/*
 * Fills the zensatixClient field of a FeatureBannerViewHolder from a Dagger provider.
 * injectMembers fetches a client on each call and passes it to the static injectZensatixClient.
 * Other code can call that method directly with any client.
 */
package com.tallatia.editorial.pages.catelog.viewholder;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureBannerViewHolder_MembersInjector implements MembersInjector<FeatureBannerViewHolder> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public FeatureBannerViewHolder_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<FeatureBannerViewHolder> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new FeatureBannerViewHolder_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(FeatureBannerViewHolder instance) {
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  // Writes the field directly, so zensatixClient on FeatureBannerViewHolder cannot be private. A
  // null client is stored as given.
  public static void injectZensatixClient(FeatureBannerViewHolder instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }
}
