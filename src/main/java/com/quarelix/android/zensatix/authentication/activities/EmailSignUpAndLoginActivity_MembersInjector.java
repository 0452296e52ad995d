/*
 * Dagger member injector for EmailSignUpAndLoginActivity: injectMembers takes a ZensatixClient
 * from the provider held since construction and passes it to the static injectZensatixClient.
 */
package com.quarelix.android.zensatix.authentication.activities;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that sets the activity's zensatixClient field from the provider.
 */
public final class EmailSignUpAndLoginActivity_MembersInjector implements MembersInjector<EmailSignUpAndLoginActivity> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public EmailSignUpAndLoginActivity_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  /**
   * Static factory that does the same as calling the constructor.
   */
  public static MembersInjector<EmailSignUpAndLoginActivity> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new EmailSignUpAndLoginActivity_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(EmailSignUpAndLoginActivity instance) {
    // The provider is queried on every injection, so whether activities share one client depends
    // on how the provider is bound.
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  /**
   * Assigns the field directly, so zensatixClient must not be private.
   */
  public static void injectZensatixClient(EmailSignUpAndLoginActivity instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }
}
