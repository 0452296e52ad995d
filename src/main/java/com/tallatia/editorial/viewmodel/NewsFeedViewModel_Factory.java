/*
 * Supplies NewsFeedViewModel instances to Dagger. Each call to get fetches a data source from the
 * provider and builds a new view model from it. The static newInstance builds one directly from a
 * given data source.
 */
package com.tallatia.editorial.viewmodel;

import com.tallatia.editorial.repository.NewsfeedDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewsFeedViewModel_Factory implements Factory<NewsFeedViewModel> {
  private final Provider<NewsfeedDataSource> newsfeedDataSourceProvider;

  public NewsFeedViewModel_Factory(Provider<NewsfeedDataSource> newsfeedDataSourceProvider) {
    this.newsfeedDataSourceProvider = newsfeedDataSourceProvider;
  }

  @Override
  public NewsFeedViewModel get() {
    // The provider is queried on every call, so no view model is cached here.
    return newInstance(newsfeedDataSourceProvider.get());
  }

  public static NewsFeedViewModel_Factory create(
      Provider<NewsfeedDataSource> newsfeedDataSourceProvider) {
    return new NewsFeedViewModel_Factory(newsfeedDataSourceProvider);
  }

  public static NewsFeedViewModel newInstance(NewsfeedDataSource newsfeedDataSource) {
    return new NewsFeedViewModel(newsfeedDataSource);
  }
}
