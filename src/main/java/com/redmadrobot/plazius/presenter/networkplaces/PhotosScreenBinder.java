/*
 * Injects four dependencies into this package's NetworkPlacesMapPresenter: a nearby-organizations
 * presenter, a nearby-organizations use case, a location use case and an analytics tracker. Each
 * injectMembers call fetches from the four stored providers in order and hands each value to a
 * static setter. The setter names come in overloaded pairs, so only the parameter type decides
 * which field is written.
 */
package com.redmadrobot.plazius.presenter.networkplaces;

import dagger.MembersInjector;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;

public final class PhotosScreenBinder implements MembersInjector<NetworkPlacesMapPresenter> {

  private final javax.inject.Provider<NearbyOrganizationsPresenter> paginationUseCaseProvider;
  private final javax.inject.Provider<NearbyOrganizationsUseCase> placesUseCaseProvider;
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public PhotosScreenBinder(javax.inject.Provider<NearbyOrganizationsPresenter> paginationUseCaseProvider, javax.inject.Provider<NearbyOrganizationsUseCase> placesUseCaseProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.paginationUseCaseProvider = paginationUseCaseProvider;
    this.placesUseCaseProvider = placesUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(NetworkPlacesMapPresenter instance) {
    // injectRepository with a NearbyOrganizationsPresenter sets networkPaginationUseCase; the
    // later injectRepository call with an AnalyticsTracker sets analytics.
    injectRepository(instance, paginationUseCaseProvider.get());
    injectLoyaltyInfo(instance, placesUseCaseProvider.get());
    // Resolves to the LocationUseCase overload of injectLoyaltyInfo, which sets locationUseCase;
    // the previous call's NearbyOrganizationsUseCase went to networkPlacesUseCase.
    injectLoyaltyInfo(instance, locationUseCaseProvider.get());
    injectRepository(instance, analyticsProvider.get());
  }

    /**
     * Adding another overload whose parameter is a supertype of an existing one could change which
     * setter these calls select, so keep the parameter types unrelated.
     */
    public static void injectRepository(NetworkPlacesMapPresenter instance, NearbyOrganizationsPresenter paginationUseCase) {
        instance.networkPaginationUseCase = paginationUseCase;
    }
    
    public static void injectLoyaltyInfo(NetworkPlacesMapPresenter instance, NearbyOrganizationsUseCase placesUseCase) {
        instance.networkPlacesUseCase = placesUseCase;
    }
    
    public static void injectLoyaltyInfo(NetworkPlacesMapPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }
    
    public static void injectRepository(NetworkPlacesMapPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
