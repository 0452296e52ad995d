/*
 * Sets the ZensatixClient on an ArticleListViewModel that already exists, taking the client from a
 * provider. The assignment goes through BaseViewModel_MembersInjector, the same setter
 * ArticleListViewModel_Factory calls after construction. That gives this injector and the factory
 * one shared path for the field.
 */
package com.tallatia.editorial.pages.catelog.viewModel;

import com.quarelix.android.common.BaseViewModel_MembersInjector;
import com.zensatix.sdk.clients.ZensatixClient;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleListViewModel_MembersInjector implements MembersInjector<ArticleListViewModel> {
  private final Provider<ZensatixClient> zensatixClientProvider;

  public ArticleListViewModel_MembersInjector(
      Provider<ZensatixClient> zensatixClientProvider) {
    this.zensatixClientProvider = zensatixClientProvider;
  }

  public static MembersInjector<ArticleListViewModel> create(
      Provider<ZensatixClient> zensatixClientProvider) {
    return new ArticleListViewModel_MembersInjector(zensatixClientProvider);
  }

  @Override
  public void injectMembers(ArticleListViewModel instance) {
    // This delegates instead of assigning here, and it asks the provider for a value on every
    // injectMembers call.
    BaseViewModel_MembersInjector.injectZensatixClient(instance, zensatixClientProvider.get());
  }
}
