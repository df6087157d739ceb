/*
 * Supplies a PlaceRepository through PlaceModule.providePlaceRepository, feeding it four
 * dependencies: an API holder for Api, the user session, the favorite places repository and a
 * DataCache that maps PlaceId keys to Place values. The module and the four providers are fixed at
 * construction. Each get() resolves all four providers in parameter order, passes the values to
 * the module and turns a null result into a NullPointerException.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.model.place.Place;
import ru.evnovel.guestapp.model.place.PlaceId;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.storage.DataCache;

public final class PlaceModule_ProvidePlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final PlaceModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  /**
   * Named authHolderProvider but typed as a UserSession provider; it fills the module's second
   * argument.
   */
  private final Provider<UserSession> authHolderProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  private final Provider<DataCache<PlaceId, Place>> cacheProvider;

  public PlaceModule_ProvidePlaceRepositoryFactory(
      PlaceModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<DataCache<PlaceId, Place>> cacheProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PlaceRepository get() {
    // The module is called afresh each time, so repositories are shared across injections only if
    // the module or the providers arrange it; the cache comes from cacheProvider, not from this
    // factory.
    return Preconditions.checkNotNull(
        module.providePlaceRepository(
            apiProvider.get(),
            authHolderProvider.get(),
            favoritePlacesRepositoryProvider.get(),
            cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceRepository> create(
      PlaceModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider,
      Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider,
      Provider<DataCache<PlaceId, Place>> cacheProvider) {
    return new PlaceModule_ProvidePlaceRepositoryFactory(
        module,
        apiProvider,
        authHolderProvider,
        favoritePlacesRepositoryProvider,
        cacheProvider);
  }
}
