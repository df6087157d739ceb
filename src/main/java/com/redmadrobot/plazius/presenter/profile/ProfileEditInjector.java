package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

/**
 * Sets only the analytics field of AvatarChangePresenter.
 */
public final class ProfileEditInjector implements MembersInjector<AvatarChangePresenter> {

    public static void setProfileEditTracker(AvatarChangePresenter target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }
}
