/*
 * Injects four collaborators into a PlaceShortInfoPresenter: location permissions, a location use
 * case, feature toggles and an event-duration tracker. injectMembers pulls one value from each
 * stored provider and hands it to a static setter. Three of those setters are overloads of
 * injectAnalytics, told apart only by parameter type.
 */
package com.redmadrobot.plazius.presentation.placeshortinfo;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;

public final class ContactsScreenBinder implements MembersInjector<PlaceShortInfoPresenter> {

  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;

  public ContactsScreenBinder(javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
  }

  @Override
  public void injectMembers(PlaceShortInfoPresenter instance) {
    // Overload resolution follows each provider's type argument: LocationPermissions goes to
    // locationPermissions, LocationUseCase to locationUseCase and EventDurationTracker to
    // eventDurationTracker, though all three calls read injectAnalytics.
    injectAnalytics(instance, permissionsManagerProvider.get());
    injectAnalytics(instance, locationUseCaseProvider.get());
    injectResourceManager(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, eventDurationTrackerProvider.get());
  }

    /**
     * The parameter is named permissionsManager, but the target field is locationPermissions, so
     * when tracing this value search for both names.
     */
    public static void injectAnalytics(PlaceShortInfoPresenter instance, LocationPermissions permissionsManager) {
        instance.locationPermissions = permissionsManager;
    }
    
    public static void injectAnalytics(PlaceShortInfoPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }
    
    /**
     * Stores the FeatureToggles value in appConfigManager, with no null check.
     */
    public static void injectResourceManager(PlaceShortInfoPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
    
    public static void injectAnalytics(PlaceShortInfoPresenter instance, EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
}
