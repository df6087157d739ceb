package com.redmadrobot.plazius.places.map.network;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.location2.LocationProvider;
import com.redmadrobot.evnovel.icons.IconStore;
import com.redmadrobot.plazius.permissions.LocationPermissions;

/**
 * Static injectors for NetworkPlacesMapPresenter; each sets one field whatever the method name
 * says.
 */
public final class MapScreenBinder implements MembersInjector<NetworkPlacesMapPresenter> {
    /**
     * A LocationProvider goes into the placesLocationUseCase field.
     */
    public static void injectPlaceContacts(NetworkPlacesMapPresenter instance, LocationProvider placesLocationUseCase) {
        instance.placesLocationUseCase = placesLocationUseCase;
    }
    
    /**
     * Stores the LocationPermissions in permissionsManager.
     */
    public static void injectImageLoader(NetworkPlacesMapPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
    
    /**
     * Stores the IconStore in iconStore.
     */
    public static void injectGeoCoder(NetworkPlacesMapPresenter instance, IconStore iconStore) {
        instance.iconStore = iconStore;
    }
}
