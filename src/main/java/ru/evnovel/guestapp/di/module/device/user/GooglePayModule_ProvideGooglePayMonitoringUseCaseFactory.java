/*
 * Exposes GooglePayModule.provideGooglePayMonitoringUseCase through the Factory interface, taking
 * the single EventDurationTracker dependency from a provider at request time.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.EventDurationTracker;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;

public final class GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory implements Factory<GooglePayMonitoringUseCase> {
  private final GooglePayModule module;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  public GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory(
      GooglePayModule module,
      Provider<EventDurationTracker> eventDurationTrackerProvider) {
    this.module = module;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
  }

  @Override
  public GooglePayMonitoringUseCase get() {
    // The tracker is resolved only here, not in the constructor, and each call builds through the
    // module again. A null module result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePayMonitoringUseCase(eventDurationTrackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static Factory<GooglePayMonitoringUseCase> create(
      GooglePayModule module,
      Provider<EventDurationTracker> eventDurationTrackerProvider) {
    return new GooglePayModule_ProvideGooglePayMonitoringUseCaseFactory(module, eventDurationTrackerProvider);
  }
}
