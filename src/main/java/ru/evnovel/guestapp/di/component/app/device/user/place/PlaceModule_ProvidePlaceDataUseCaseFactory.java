/*
 * Supplies a PlaceDataUseCase by passing a PlaceRepository and a CountriesWithCitiesRepository,
 * both pulled from providers held since construction, to PlaceModule.providePlaceDataUseCase. Each
 * get() resolves the place repository first and then the countries repository, and refuses a null
 * result.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.place.PlaceRepository;
import ru.evnovel.guestapp.usecase.place.PlaceDataUseCase;

public final class PlaceModule_ProvidePlaceDataUseCaseFactory implements Factory<PlaceDataUseCase> {
  private final PlaceModule module;

  private final Provider<PlaceRepository> placeRepositoryProvider;

  private final Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider;

  public PlaceModule_ProvidePlaceDataUseCaseFactory(
      PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    this.module = module;
    this.placeRepositoryProvider = placeRepositoryProvider;
    this.countriesWithCitiesRepositoryProvider = countriesWithCitiesRepositoryProvider;
  }

  @Override
  public PlaceDataUseCase get() {
    // Both providers are queried on every call, so any reuse of the repositories is up to them;
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null.
    return Preconditions.checkNotNull(
        module.providePlaceDataUseCase(
            placeRepositoryProvider.get(), countriesWithCitiesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceDataUseCase> create(
      PlaceModule module,
      Provider<PlaceRepository> placeRepositoryProvider,
      Provider<CountriesWithCitiesRepository> countriesWithCitiesRepositoryProvider) {
    return new PlaceModule_ProvidePlaceDataUseCaseFactory(
        module, placeRepositoryProvider, countriesWithCitiesRepositoryProvider);
  }
}
