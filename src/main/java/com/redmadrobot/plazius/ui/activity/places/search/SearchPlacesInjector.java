/*
 * Supplies SearchPlacesActivity's locationErrorHelper for Dagger. injectMembers fetches a value
 * from the stored Provider on each call and hands it to the static injectService, which does the
 * assignment. This lets callers inject with or without the provider.
 */
package com.redmadrobot.plazius.ui.activity.places.search;

import com.redmadrobot.evnovel.extensions.LocationErrorHelper;

public final class SearchPlacesInjector implements dagger.MembersInjector<SearchPlacesActivity> {

  private final javax.inject.Provider<LocationErrorHelper> serviceTypeProvider;

  public SearchPlacesInjector(javax.inject.Provider<LocationErrorHelper> serviceTypeProvider) {
    this.serviceTypeProvider = serviceTypeProvider;
  }

  @Override
  public void injectMembers(SearchPlacesActivity instance) {
    // A fresh get() per injection, so each activity receives whatever the provider's binding
    // yields.
    injectService(instance, serviceTypeProvider.get());
  }


    public static void injectService(SearchPlacesActivity target, LocationErrorHelper serviceType) {
        target.locationErrorHelper = serviceType;
    }
}
