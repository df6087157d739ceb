/*
 * Supplies a SearchController by handing the SearchApi from its provider to
 * SearchModule.createSearchUseCase. get() forwards to provide(), and create() builds the factory
 * statically.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.plazius.search.SearchController;
import com.redmadrobot.evnovel.repository2.SearchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChequeDomainFactory implements Factory {
  private final SearchModule module;

  private final Provider<SearchApi> searchApi;

  public ChequeDomainFactory(SearchModule module, Provider<SearchApi> searchApi) {
    this.module = module;
    this.searchApi = searchApi;
  }

  @Override 
  public Object get() {
    return provide();
  }

  public SearchController provide() {
    // The SearchApi is resolved on every call, and a null result is rejected with
    // NullPointerException.
    return Preconditions.checkNotNull(module.createSearchUseCase(
        searchApi.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchController> create(
      SearchModule module, Provider<SearchApi> searchApi) {
    return new ChequeDomainFactory(module, searchApi);
  }
}
