/*
 * Injects the analytics tracker into a PlacesPresenter from another package. Its analytics field
 * must therefore be public for the direct assignment in injectRepository to compile.
 */
package com.redmadrobot.plazius.presenter.places;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;

import com.redmadrobot.evnovel.presenter.places.PlacesPresenter;
public final class HeaderScreenBinder implements MembersInjector<PlacesPresenter> {

  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public HeaderScreenBinder(javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(PlacesPresenter instance) {
    injectRepository(instance, analyticsProvider.get());
  }

    public static void injectRepository(PlacesPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
