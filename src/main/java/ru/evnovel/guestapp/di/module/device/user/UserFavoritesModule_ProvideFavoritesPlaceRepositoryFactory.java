/*
 * Supplies a FavoritePlacesRepository by gathering five inputs and passing them to
 * UserFavoritesModule.provideFavoritesPlaceRepository. The inputs are an API holder, a cache of
 * ShortPlace values keyed by Long, persistent storage, an analytics tracker and a user session.
 * The providers are stored at construction and queried only inside get, once each per call.
 * MainSearchModule_ProvideSearchTagsUseCaseFactory takes a provider of this same repository type,
 * so a search use case can depend on what this class returns. A null repository from the module
 * ends in a NullPointerException.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.model.place.ShortPlace;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory
    implements Factory<FavoritePlacesRepository> {
  private final UserFavoritesModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Cache of ShortPlace entries keyed by Long, handed to the module as the second argument.
   */
  private final Provider<DataCache<Long, ShortPlace>> cacheProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the UserSession, which is passed last to the module method.
   */
  private final Provider<UserSession> authHolderProvider;

  public UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory(UserFavoritesModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, ShortPlace>> cacheProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public FavoritePlacesRepository get() {
    // Providers are called left to right in parameter order. If one throws, the ones after it are
    // not called and no repository is built.
    return checkNotNull(
        module.provideFavoritesPlaceRepository(apiProvider.get(),
            cacheProvider.get(),
            persistentStorageProvider.get(),
            analyticsProvider.get(),
            authHolderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritePlacesRepository> create(UserFavoritesModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<DataCache<Long, ShortPlace>> cacheProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<UserSession> authHolderProvider) {
    return new UserFavoritesModule_ProvideFavoritesPlaceRepositoryFactory(module, apiProvider,
        cacheProvider, persistentStorageProvider, analyticsProvider, authHolderProvider);
  }
}
