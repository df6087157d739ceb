/*
 * Fills NetworkPlacesMapActivity's locationErrorHelper for Dagger. The Provider is kept from
 * construction. Every injectMembers call draws one value from it and passes that value to the
 * static injectService, which only performs the field assignment. Code that already holds a
 * LocationErrorHelper can call injectService directly and skip the provider.
 */
package com.redmadrobot.plazius.ui.activity.places.network_map;

import com.redmadrobot.evnovel.extensions.LocationErrorHelper;

import com.redmadrobot.evnovel.ui.activity.places.network_map.NetworkPlacesMapActivity;
public final class NetworkPlacesMapInjector implements dagger.MembersInjector<NetworkPlacesMapActivity> {

  private final javax.inject.Provider<LocationErrorHelper> serviceTypeProvider;

  public NetworkPlacesMapInjector(javax.inject.Provider<LocationErrorHelper> serviceTypeProvider) {
    this.serviceTypeProvider = serviceTypeProvider;
  }

  @Override
  public void injectMembers(NetworkPlacesMapActivity instance) {
    // The provider is queried on each injection, so whether instances are shared depends on its
    // binding.
    injectService(instance, serviceTypeProvider.get());
  }


    public static void injectService(NetworkPlacesMapActivity target, LocationErrorHelper serviceType) {
        // Plain field write: a null value is stored as is.
        target.locationErrorHelper = serviceType;
    }
}
