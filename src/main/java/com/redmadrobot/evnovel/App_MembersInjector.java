/*
 * Sets the four dependency fields of an App instance that was created elsewhere. injectMembers
 * asks each provider for one value and passes it to the matching static setter, which writes the
 * field directly. The static setters can also be called on their own with a ready value, without
 * using the providers.
 */
package com.redmadrobot.evnovel;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;

import javax.inject.Provider;

import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import ru.evnovel.guestapp.repository.notification.PushwooshSettings;

/**
 * Sets the four injected fields of the application object, which the platform creates.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<LocationTracker> locationTrackerProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<PushwooshSettings> pushwooshSettingsProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public App_MembersInjector(Provider<LocationTracker> locationTrackerProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<PushwooshSettings> pushwooshSettingsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.locationTrackerProvider = locationTrackerProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.pushwooshSettingsProvider = pushwooshSettingsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Only wraps the constructor. The four providers are stored as given and not resolved, so no
   * dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<App> create(Provider<LocationTracker> locationTrackerProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<PushwooshSettings> pushwooshSettingsProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new App_MembersInjector(locationTrackerProvider, eventDurationTrackerProvider, pushwooshSettingsProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // Each provider is asked once per call, in this order. If a provider builds a new object on
    // every get, this instance gets its own. If a get throws, the fields before it are already set
    // and the ones after it stay untouched.
    injectLocationTracker(instance, locationTrackerProvider.get());
    injectEventDurationTracker(instance, eventDurationTrackerProvider.get());
    injectPushwooshSettings(instance, pushwooshSettingsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field with no null check. Because this class reads the field from outside App,
   * within the same package, the field cannot be private in App.
   */
  public static void injectLocationTracker(App instance, LocationTracker locationTracker) {
    instance.locationTracker = locationTracker;
  }

  public static void injectEventDurationTracker(App instance,
      EventDurationTracker eventDurationTracker) {
    instance.eventDurationTracker = eventDurationTracker;
  }

  public static void injectPushwooshSettings(App instance, PushwooshSettings pushwooshSettings) {
    instance.pushwooshSettings = pushwooshSettings;
  }

  public static void injectAnalytics(App instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
