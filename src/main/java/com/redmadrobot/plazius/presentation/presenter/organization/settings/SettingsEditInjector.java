package com.redmadrobot.plazius.presentation.presenter.organization.settings;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

public final class SettingsEditInjector implements MembersInjector<RanksAboutPresenter> {

    /**
     * Field injection for RanksAboutPresenter; only the analytics tracker is set by this injector.
     */
    public static void setEditTracker(RanksAboutPresenter editTracker, AnalyticsTracker tracker) {
        editTracker.analyticsTracker = tracker;
    }
}
