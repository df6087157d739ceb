package com.redmadrobot.plazius.presentation.presenter.feed;

import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.session.FeatureToggles;

/**
 * Field setters for FeedMainPresenter; method names do not match the field each one sets.
 */
public final class FeedMainInjector implements dagger.MembersInjector<FeedMainPresenter> {
    /**
     * Stores the FeatureToggles in appConfigManager.
     */
    public static void injectEnvironment(FeedMainPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectPermissions(FeedMainPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    /**
     * Named injectRepository, but stores the location use case.
     */
    public static void injectRepository(FeedMainPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    /**
     * Named injectFeature, but stores the main feed use case.
     */
    public static void injectFeature(FeedMainPresenter instance, MainFeedUseCase mainFeedUseCase) {
        instance.mainFeedUseCase = mainFeedUseCase;
    }
}
