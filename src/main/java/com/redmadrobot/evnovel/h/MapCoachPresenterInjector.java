/*
 * Dagger members injector that fills the one injectable field of PlacesListPresenter, useCase,
 * with a ProfilePresenter taken from the provider each time injectMembers runs.
 */
package com.redmadrobot.evnovel.h;

import dagger.MembersInjector;

import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;

import javax.inject.Provider;

/**
 * Sets the injected fields of PlacesListPresenter, which is created outside the graph.
 */
public final class MapCoachPresenterInjector implements MembersInjector<PlacesListPresenter> {
  private final Provider<ProfilePresenter> useCaseProvider;

  public MapCoachPresenterInjector(Provider<ProfilePresenter> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<PlacesListPresenter> create(Provider<ProfilePresenter> useCaseProvider) {
    return new MapCoachPresenterInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(PlacesListPresenter instance) {
    injectModel(instance, useCaseProvider.get());
  }

  public static void injectModel(PlacesListPresenter instance, ProfilePresenter useCase) {
    // The field is assigned directly, so it must be visible from this package, and each call
    // overwrites the previous value.
    instance.useCase = useCase;
  }
}
