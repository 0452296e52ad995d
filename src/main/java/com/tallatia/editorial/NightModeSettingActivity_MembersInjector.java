/*
 * Sets NightModeSettingActivity's zensatixClient field. injectMembers takes a client from the
 * provider on each call and hands it to the static injectZensatixClient, which a component can
 * also call directly with a client it already holds.
 */
package com.tallatia.editorial;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that sets the activity's zensatixClient field from the provider.
 */
public final class NightModeSettingActivity_MembersInjector implements MembersInjector<NightModeSettingActivity> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public NightModeSettingActivity_MembersInjector(Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<NightModeSettingActivity> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new NightModeSettingActivity_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(NightModeSettingActivity instance) {
    // Calls get() once per injection; whether every activity gets the same client depends on how
    // the provider is scoped.
    injectZensatixClient(instance, zensatixClientProvider.get());
  }

  public static void injectZensatixClient(NightModeSettingActivity instance,
      ZensatixClient zensatixClient) {
    instance.zensatixClient = zensatixClient;
  }
}
