/*
 * Builds a FeedRepository on demand by passing the API holder, the favorite places repository and
 * the user session into FeedListModule.provideFeedRepository. The three providers are only stored
 * at construction and are read inside get(). Each get() call therefore resolves fresh dependency
 * values and calls the module again, and this class never holds a built repository.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;

public final class FeedListModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final FeedListModule module;

  private final Provider<ApiHolder<Api>> apiHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<UserSession> authHolderProvider;

  public FeedListModule_ProvideFeedRepositoryFactory(
      FeedListModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiHolderProvider = apiHolderProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public FeedRepository get() {
    // Java evaluates the three provider calls left to right before the module runs. If the module
    // returns null, checkNotNull throws a NullPointerException with the message below instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(
        module.provideFeedRepository(
            apiHolderProvider.get(),
            favoritePlacesRepositoryProvider.get(),
            authHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedRepository> create(
      FeedListModule module,
      Provider<ApiHolder<Api>> apiHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<UserSession> authHolderProvider) {
    return new FeedListModule_ProvideFeedRepositoryFactory(
        module, apiHolderProvider, favoritePlacesRepositoryProvider, authHolderProvider);
  }
}
