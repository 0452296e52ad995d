/*
 * Sets the single zensatixClient field on a KodeinAwareFragment. The constructor and create store
 * a provider. injectMembers resolves one client per call and passes it to the static setter.
 */
package com.tallatia.editorial.kodein;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KodeinAwareFragment_MembersInjector implements MembersInjector<KodeinAwareFragment> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public KodeinAwareFragment_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<KodeinAwareFragment> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new KodeinAwareFragment_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(KodeinAwareFragment instance) {
    // Calls get once per injection, so the fragment receives whatever instance the provider yields
    // at that moment.
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  public static void injectZensatixClient(KodeinAwareFragment instance,
      ZensatixClient zensatixClient) {
    // A direct field write, so the field must be visible to this package.
    instance.zensatixClient = zensatixClient;
  }
}
