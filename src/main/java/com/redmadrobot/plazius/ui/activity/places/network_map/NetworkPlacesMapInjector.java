package com.redmadrobot.plazius.ui.activity.places.network_map;

import com.redmadrobot.plazius.extensions.LocationErrorHelper;

/**
 * Sets the activity's location error helper from outside the activity.
 */
public final class NetworkPlacesMapInjector implements dagger.MembersInjector<NetworkPlacesMapActivity> {

    public static void injectService(NetworkPlacesMapActivity target, LocationErrorHelper serviceType) {
        // The value is assigned as given, including null.
        target.locationErrorHelper = serviceType;
    }
}
