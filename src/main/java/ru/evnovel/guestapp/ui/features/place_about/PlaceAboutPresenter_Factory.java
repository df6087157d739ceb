/*
 * Creates PlaceAboutPresenter instances through constructor injection with three dependencies:
 * this package's screen data, a rank use case and a resource provider. The providers are stored
 * unchanged and are queried only inside get().
 */
package ru.evnovel.guestapp.ui.features.place_about;

import dagger.internal.Factory;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;

public final class PlaceAboutPresenter_Factory implements Factory<PlaceAboutPresenter> {
  private final Provider<PlaceAboutScreenData> placeAboutScreenDataProvider;

  private final Provider<PlaceRankUseCase> placeRankUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public PlaceAboutPresenter_Factory(
      Provider<PlaceAboutScreenData> placeAboutScreenDataProvider,
      Provider<PlaceRankUseCase> placeRankUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    this.placeAboutScreenDataProvider = placeAboutScreenDataProvider;
    this.placeRankUseCaseProvider = placeRankUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  /**
   * Every call builds a new presenter from fresh get() results, evaluated left to right; the
   * argument order must follow the PlaceAboutPresenter constructor.
   */
  @Override
  public PlaceAboutPresenter get() {
    return new PlaceAboutPresenter(
        placeAboutScreenDataProvider.get(),
        placeRankUseCaseProvider.get(),
        resourceManagerProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same three providers in the same order.
   */
  public static Factory<PlaceAboutPresenter> create(
      Provider<PlaceAboutScreenData> placeAboutScreenDataProvider,
      Provider<PlaceRankUseCase> placeRankUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    return new PlaceAboutPresenter_Factory(
        placeAboutScreenDataProvider, placeRankUseCaseProvider, resourceManagerProvider);
  }
}
