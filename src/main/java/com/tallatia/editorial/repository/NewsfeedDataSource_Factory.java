/*
 * Lets Dagger build NewsfeedDataSource: create stores the client provider, and get reads it and
 * passes the client to newInstance.
 */
package com.tallatia.editorial.repository;

import com.zensatix.sdk.clients.ZensatixClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a fresh NewsfeedDataSource on each get(), wrapping whatever ZensatixClient the provider
 * yields at that moment.
 */
public final class NewsfeedDataSource_Factory implements Factory<NewsfeedDataSource> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public NewsfeedDataSource_Factory(Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  @Override
  public NewsfeedDataSource get() {
    return newInstance(zensatixClientProvider.get());
  }

  public static NewsfeedDataSource_Factory create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new NewsfeedDataSource_Factory(zensatixClientProvider);
  }

  /**
   * Builds the data source straight from a client, with no provider and no null check on the
   * argument.
   */
  public static NewsfeedDataSource newInstance(ZensatixClient zensatixClient) {
    return new NewsfeedDataSource(zensatixClient);
  }
}
