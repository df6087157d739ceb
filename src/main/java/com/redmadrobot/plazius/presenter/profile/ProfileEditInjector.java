/*
 * Sets the analytics field of an AvatarChangePresenter, taking one tracker from the provider on
 * each injectMembers call. The static setter can also be used on its own.
 */
package com.redmadrobot.plazius.presenter.profile;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter;
public final class ProfileEditInjector implements MembersInjector<AvatarChangePresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public ProfileEditInjector(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AvatarChangePresenter instance) {
    setProfileEditTracker(instance, analyticsProvider.get());
  }


    /**
     * AvatarChangePresenter is in another package, so analytics must be public.
     */
    public static void setProfileEditTracker(AvatarChangePresenter target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }
}
