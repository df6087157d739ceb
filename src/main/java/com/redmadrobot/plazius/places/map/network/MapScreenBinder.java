/*
 * Supplies a NetworkPlacesMapPresenter with a location source, location permissions and an icon
 * store. The providers are held from construction. injectMembers fetches from each in turn and
 * passes the result to a one-line static setter, so a single pass leaves all three fields
 * assigned.
 */
package com.redmadrobot.plazius.places.map.network;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.location2.LocationProvider;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.plazius.permissions.LocationPermissions;

public final class MapScreenBinder implements MembersInjector<NetworkPlacesMapPresenter> {

  private final javax.inject.Provider<LocationProvider> placesLocationUseCaseProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  private final javax.inject.Provider<IconStore> iconStoreProvider;

  public MapScreenBinder(javax.inject.Provider<LocationProvider> placesLocationUseCaseProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<IconStore> iconStoreProvider) {
    this.placesLocationUseCaseProvider = placesLocationUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.iconStoreProvider = iconStoreProvider;
  }

  @Override
  public void injectMembers(NetworkPlacesMapPresenter instance) {
    // Go by parameter types here: injectImageLoader stores the LocationPermissions value in
    // permissionsManager, and injectGeoCoder stores the IconStore in iconStore.
    injectPlaceContacts(instance, placesLocationUseCaseProvider.get());
    injectImageLoader(instance, permissionsManagerProvider.get());
    injectGeoCoder(instance, iconStoreProvider.get());
  }

    /**
     * No null check is made; whatever the provider returns is stored as is.
     */
    public static void injectPlaceContacts(NetworkPlacesMapPresenter instance, LocationProvider placesLocationUseCase) {
        instance.placesLocationUseCase = placesLocationUseCase;
    }
    
    public static void injectImageLoader(NetworkPlacesMapPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
    
    public static void injectGeoCoder(NetworkPlacesMapPresenter instance, IconStore iconStore) {
        instance.iconStore = iconStore;
    }
}
