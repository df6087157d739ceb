package com.redmadrobot.plazius.map.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;

/**
 * Sets MapPresenter fields directly; the last call for a given type wins.
 */
public final class LocationPresenterInjector implements MembersInjector<MapPresenter> {

    /**
     * The LocationPermissions argument is stored in permissionsManager.
     */
    public static void inject(MapPresenter presenter, LocationPermissions permissionsUseCase) {
        presenter.permissionsManager = permissionsUseCase;
    }

    public static void inject(MapPresenter presenter, CoachUseCase coachUseCase) {
        presenter.coachUseCase = coachUseCase;
    }

    public static void inject(MapPresenter presenter, AnalyticsTracker analytics) {
        presenter.analytics = analytics;
    }
}
