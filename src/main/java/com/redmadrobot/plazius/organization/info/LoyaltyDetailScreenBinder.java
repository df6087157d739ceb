/*
 * Wires seven collaborators into an OrganizationInfoPresenter: loyalty and location use cases, a
 * resource provider, feature toggles, location permissions, an analytics tracker and an
 * event-duration tracker. The constructor keeps one provider per collaborator. injectMembers asks
 * each provider for a value and passes it to a static setter that assigns the matching presenter
 * field. Several setters share a name and differ only in parameter type, so the argument's type
 * decides which field is written.
 */
package com.redmadrobot.plazius.organization.info;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import ru.evnovel.guestapp.usecase.place.PlaceLoyaltyUseCase;

public final class LoyaltyDetailScreenBinder implements MembersInjector<OrganizationInfoPresenter> {

  private final javax.inject.Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider;
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;

  public LoyaltyDetailScreenBinder(javax.inject.Provider<PlaceLoyaltyUseCase> placeLoyaltyUseCaseProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider) {
    this.placeLoyaltyUseCaseProvider = placeLoyaltyUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
  }

  @Override
  public void injectMembers(OrganizationInfoPresenter instance) {
    // Each of the seven calls writes a distinct field, so one pass sets all of them; the call
    // order matters only for any side effects of the providers' get methods.
    injectLoyaltyUseCase(instance, placeLoyaltyUseCaseProvider.get());
    // injectAnalytics and injectRepository are overloaded. Java picks the overload from the static
    // type that get() returns, here LocationUseCase, so this call sets locationUseCase, not
    // analytics.
    injectAnalytics(instance, locationUseCaseProvider.get());
    injectNavigator(instance, resourceManagerProvider.get());
    injectRepository(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, permissionsManagerProvider.get());
    // Resolves to the AnalyticsTracker overload of injectRepository, which sets analytics; the
    // earlier injectRepository call with FeatureToggles set appConfigManager instead.
    injectRepository(instance, analyticsProvider.get());
    injectAnalytics(instance, eventDurationTrackerProvider.get());
  }

    public static void injectLoyaltyUseCase(OrganizationInfoPresenter instance, PlaceLoyaltyUseCase placeLoyaltyUseCase) {
        instance.placeLoyaltyUseCase = placeLoyaltyUseCase;
    }
    
    public static void injectAnalytics(OrganizationInfoPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }
    
    public static void injectNavigator(OrganizationInfoPresenter instance, ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }
    
    /**
     * Changing a parameter type here can silently redirect a call in injectMembers to another
     * same-named overload, or make it ambiguous. Keep the three injectAnalytics and two
     * injectRepository signatures distinct.
     */
    public static void injectRepository(OrganizationInfoPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }
    
    public static void injectAnalytics(OrganizationInfoPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
    
    public static void injectRepository(OrganizationInfoPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
    
    public static void injectAnalytics(OrganizationInfoPresenter instance, EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
}
