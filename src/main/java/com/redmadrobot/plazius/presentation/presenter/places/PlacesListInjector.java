package com.redmadrobot.plazius.presentation.presenter.places;

import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;

/**
 * Single setter that stores the given ProfilePresenter in the presenter's useCase field.
 */
public final class PlacesListInjector implements dagger.MembersInjector<PlacesListPresenter> {
    public static void injectModel(PlacesListPresenter instance, ProfilePresenter useCase) {
        instance.useCase = useCase;
    }
}
