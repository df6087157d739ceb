/*
 * Supplies PlaceAboutPresenter instances by passing a PlaceRankUseCase and a ResourceProvider,
 * each pulled from its Provider at request time, to PlaceAboutModule.providePlaceAboutPresenter.
 * The module and both providers are fixed at construction, and get() may run any number of times;
 * each run calls the module method again.
 */
package ru.evnovel.guestapp.di.component.app.device.user.place_about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutPresenter;
import ru.evnovel.guestapp.usecase.place.PlaceRankUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;

public final class PlaceAboutModule_ProvidePlaceAboutPresenterFactory implements Factory<PlaceAboutPresenter> {
  private final PlaceAboutModule module;

  private final Provider<PlaceRankUseCase> placeRankUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public PlaceAboutModule_ProvidePlaceAboutPresenterFactory(PlaceAboutModule module, Provider<PlaceRankUseCase> placeRankUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider) {
    this.module = module;
    this.placeRankUseCaseProvider = placeRankUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public PlaceAboutPresenter get() {
    // Java evaluates arguments left to right, so the use case is resolved before the resource
    // provider. A null result from the module throws NullPointerException with the given message
    // and is never returned.
    return Preconditions.checkNotNull(
        module.providePlaceAboutPresenter(placeRankUseCaseProvider.get(), resourceManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlaceAboutPresenter> create(PlaceAboutModule module, Provider<PlaceRankUseCase> placeRankUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider) {
    return new PlaceAboutModule_ProvidePlaceAboutPresenterFactory(module, placeRankUseCaseProvider, resourceManagerProvider);
  }
}
