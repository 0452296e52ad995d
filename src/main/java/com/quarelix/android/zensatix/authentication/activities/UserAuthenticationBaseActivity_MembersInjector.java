/*
 * Dagger member injector for UserAuthenticationBaseActivity: injectMembers takes a ZensatixClient
 * from the provider held since construction and passes it to the static injectZensatixClient.
 */
package com.quarelix.android.zensatix.authentication.activities;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that sets the activity's zensatixClient field from the provider.
 */
public final class UserAuthenticationBaseActivity_MembersInjector implements MembersInjector<UserAuthenticationBaseActivity> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public UserAuthenticationBaseActivity_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<UserAuthenticationBaseActivity> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new UserAuthenticationBaseActivity_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(UserAuthenticationBaseActivity instance) {
    // The provider is queried on every injection, so whether activities share one client depends
    // on how the provider is bound.
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  /**
   * Assigns the field directly, so zensatixClient must not be private.
   */
  public static void injectZensatixClient(UserAuthenticationBaseActivity instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }
}
