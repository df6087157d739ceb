/*
 * Fills nine fields of a PlacesMapPresenter: event timing, map camera, two distinct location
 * sources, profile data, location permissions, the user session, place loading and feature
 * toggles. The constructor stores one provider per field. injectMembers asks each provider for a
 * value in turn and passes it to a static setter that writes one field. Setter names repeat across
 * unrelated fields, so the argument type, not the name, decides which field a call writes.
 */
package com.redmadrobot.plazius.presenter.rxadapters;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import ru.evnovel.guestapp.data_providers.location.LocationTracker;
import com.redmadrobot.evnovel.location2.LocationProvider;
import com.redmadrobot.plazius.location2.PlacesLoadUseCase;
import com.redmadrobot.plazius.location2.PlacesMapCameraUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.permissions.LocationPermissions;

public final class MenuScreenBinder implements MembersInjector<PlacesMapPresenter> {

  private final javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider;
  private final javax.inject.Provider<PlacesMapCameraUseCase> placesMapCameraUseCaseProvider;
  private final javax.inject.Provider<LocationProvider> placesLocationUseCaseProvider;
  private final javax.inject.Provider<ProfilePresenter> profileInfoUseCaseProvider;
  /**
   * Two different LocationProvider types are in use. The imported simple name means the one from
   * the location2 package, so the one from the location package must be written out in full here
   * and in injectErrorMapper.
   */
  private final javax.inject.Provider<com.redmadrobot.plazius.location.LocationProvider> locationTrackerProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  private final javax.inject.Provider<UserSession> authHolderProvider;
  private final javax.inject.Provider<PlacesLoadUseCase> placesLoadUseCaseProvider;
  private final javax.inject.Provider<FeatureToggles> locationSettingsProvider;

  public MenuScreenBinder(javax.inject.Provider<EventDurationTracker> eventDurationTrackerProvider, javax.inject.Provider<PlacesMapCameraUseCase> placesMapCameraUseCaseProvider, javax.inject.Provider<LocationProvider> placesLocationUseCaseProvider, javax.inject.Provider<ProfilePresenter> profileInfoUseCaseProvider, javax.inject.Provider<com.redmadrobot.plazius.location.LocationProvider> locationTrackerProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<UserSession> authHolderProvider, javax.inject.Provider<PlacesLoadUseCase> placesLoadUseCaseProvider, javax.inject.Provider<FeatureToggles> locationSettingsProvider) {
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.placesMapCameraUseCaseProvider = placesMapCameraUseCaseProvider;
    this.placesLocationUseCaseProvider = placesLocationUseCaseProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.locationTrackerProvider = locationTrackerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.authHolderProvider = authHolderProvider;
    this.placesLoadUseCaseProvider = placesLoadUseCaseProvider;
    this.locationSettingsProvider = locationSettingsProvider;
  }

  @Override
  public void injectMembers(PlacesMapPresenter instance) {
    // Every call writes a different field, so all nine are assigned when this method returns; the
    // order only fixes when each provider's get runs.
    injectAnalytics(instance, eventDurationTrackerProvider.get());
    injectPlaceSchedule(instance, placesMapCameraUseCaseProvider.get());
    injectPlaceContacts(instance, placesLocationUseCaseProvider.get());
    // injectPlaceMenu is overloaded. Here a ProfilePresenter goes to profileInfoUseCase, while the
    // PlacesLoadUseCase in the later call goes to placesLoadUseCase.
    injectPlaceMenu(instance, profileInfoUseCaseProvider.get());
    injectErrorMapper(instance, locationTrackerProvider.get());
    // These two injectAnalytics calls, like the first, resolve by type: LocationPermissions sets
    // permissionsManager and UserSession sets authHolder.
    injectAnalytics(instance, permissionsManagerProvider.get());
    injectAnalytics(instance, authHolderProvider.get());
    injectPlaceMenu(instance, placesLoadUseCaseProvider.get());
    // FeatureToggles is stored in a field named locationSettings, while the other binders here put
    // the same type in appConfigManager, so search by type when tracing it.
    injectResourceManager(instance, locationSettingsProvider.get());
  }

    public static void injectAnalytics(PlacesMapPresenter instance, EventDurationTracker eventDurationTracker) {
        instance.eventDurationTracker = eventDurationTracker;
    }
    
    public static void injectPlaceSchedule(PlacesMapPresenter instance, PlacesMapCameraUseCase placesMapCameraUseCase) {
        instance.placesMapCameraUseCase = placesMapCameraUseCase;
    }
    
    /**
     * Takes the LocationProvider from the location2 package. Passing the one from the location
     * package would not match this setter, and injectErrorMapper is the only setter for that type.
     */
    public static void injectPlaceContacts(PlacesMapPresenter instance, LocationProvider placesLocationUseCase) {
        instance.placesLocationUseCase = placesLocationUseCase;
    }
    
    public static void injectPlaceMenu(PlacesMapPresenter instance, ProfilePresenter profileInfoUseCase) {
        instance.profileInfoUseCase = profileInfoUseCase;
    }
    
    public static void injectErrorMapper(PlacesMapPresenter instance, com.redmadrobot.plazius.location.LocationProvider locationTracker) {
        instance.locationTracker = locationTracker;
    }
    
    public static void injectAnalytics(PlacesMapPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
    
    public static void injectAnalytics(PlacesMapPresenter instance, UserSession authHolder) {
        instance.authHolder = authHolder;
    }
    
    public static void injectPlaceMenu(PlacesMapPresenter instance, PlacesLoadUseCase placesLoadUseCase) {
        instance.placesLoadUseCase = placesLoadUseCase;
    }
    
    /**
     * Like every setter here, it has no null check; a null from the provider is stored unchanged.
     */
    public static void injectResourceManager(PlacesMapPresenter instance, FeatureToggles locationSettings) {
        instance.locationSettings = locationSettings;
    }
}
