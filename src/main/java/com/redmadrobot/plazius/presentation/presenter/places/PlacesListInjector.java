/*
 * Sets the useCase field of a PlacesListPresenter to a ProfilePresenter taken from the provider,
 * with one get() per injectMembers call.
 */
package com.redmadrobot.plazius.presentation.presenter.places;

import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;

import com.redmadrobot.evnovel.h.PlacesListPresenter;
public final class PlacesListInjector implements dagger.MembersInjector<PlacesListPresenter> {

  private final javax.inject.Provider<ProfilePresenter> useCaseProvider;

  public PlacesListInjector(javax.inject.Provider<ProfilePresenter> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(PlacesListPresenter instance) {
    injectModel(instance, useCaseProvider.get());
  }

    /**
     * The field belongs to a presenter in another package, so it must be public; the value is
     * assigned without a null check.
     */
    public static void injectModel(PlacesListPresenter instance, ProfilePresenter useCase) {
        instance.useCase = useCase;
    }
}
