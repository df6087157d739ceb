/*
 * Injects six dependencies into a CheckPresenter: the constructor keeps one provider per
 * dependency, and injectMembers pulls a value from each, in declaration order, passing it to a
 * static setter that assigns one presenter field. Two injectConfig overloads exist, and Java picks
 * between them by the static type of the second argument.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.checkout2.CheckUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;

import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

public final class PlaceLoyaltyInjector implements dagger.MembersInjector<CheckPresenter> {

  private final javax.inject.Provider<CheckUseCase> checkUseCaseProvider;
  private final javax.inject.Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
  /**
   * The EventDurationTracker from this provider goes through injectAnalytics into
   * eventDurationTracker.
   */
  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  /**
   * The FeatureToggles from here is passed to injectEnvironment, not to the FeatureToggles
   * overload of injectConfig, though both set appConfigManager.
   */
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public PlaceLoyaltyInjector(javax.inject.Provider<CheckUseCase> checkUseCaseProvider, javax.inject.Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.checkUseCaseProvider = checkUseCaseProvider;
    this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(CheckPresenter instance) {
    // If one get() throws, the fields set before it stay set and the rest keep their previous
    // values.
    injectCheckUseCase(instance, checkUseCaseProvider.get());
    injectLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
    injectAnalytics(instance, eventDurationTrackerProvider.get());
    // Passing a ResourceProvider binds this call to the injectConfig overload that writes
    // resourceManager; a FeatureToggles argument would select the one writing appConfigManager.
    injectConfig(instance, resourceManagerProvider.get());
    injectEnvironment(instance, appConfigManagerProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

    public static void injectCheckUseCase(CheckPresenter instance, CheckUseCase checkUseCase) {
        instance.checkUseCase = checkUseCase;
    }

    public static void injectLoyaltyUseCase(CheckPresenter instance,
            PlaceLoyaltyUseCase placeLoyaltyUseCase) {
        instance.placeLoyaltyUseCase = placeLoyaltyUseCase;
    }

    public static void injectAnalytics(CheckPresenter instance,
            EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }

    public static void injectConfig(CheckPresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    /**
     * injectEnvironment and the FeatureToggles injectConfig below make the same assignment, so
     * whichever runs last decides the field's value.
     */
    public static void injectEnvironment(CheckPresenter instance,
            FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    /**
     * The form the app component calls with the FeatureToggles; stores it in appConfigManager.
     */
    public static void injectConfig(CheckPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    /**
     * Bare assignment with no null check; the presenter shares this package, so the field needs at
     * least package access.
     */
    public static void injectCrashReporter(CheckPresenter instance, CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
