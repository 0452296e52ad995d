/*
 * Fills the client field of a BaseViewModel that already exists, in one of two ways. The instance
 * method resolves the provider on each call, while the static helper takes a client that the
 * caller has already resolved, as the factory does.
 */
package com.quarelix.android.common;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets zensatixClient on an existing instance, after construction.
 */
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public BaseViewModel_MembersInjector(Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new BaseViewModel_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // The provider is asked again on every call, so injecting the same instance twice asks for a
    // client twice.
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  /**
   * Assigns the field directly, so zensatixClient must stay visible to this package.
   */
  public static void injectZensatixClient(BaseViewModel instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }
}
