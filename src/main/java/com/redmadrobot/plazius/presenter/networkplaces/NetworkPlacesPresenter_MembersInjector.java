/*
 * Fills the four injected fields of a NetworkPlacesMapPresenter from providers. The component
 * builds the injector through create, then calls injectMembers on a presenter that is already
 * constructed. That method pulls one value from each provider and hands it to a static setter,
 * which assigns the matching field directly. The static setters can also be called on their own to
 * set a single field.
 */
package com.redmadrobot.plazius.presenter.networkplaces;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsPresenter;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of NetworkPlacesMapPresenter, which is created outside the graph.
 */
public final class NetworkPlacesPresenter_MembersInjector implements MembersInjector<NetworkPlacesMapPresenter> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call asks it again for the
   * value to assign.
   */
  private final Provider<NearbyOrganizationsPresenter> networkPaginationUseCaseProvider;

  private final Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public NetworkPlacesPresenter_MembersInjector(Provider<NearbyOrganizationsPresenter> networkPaginationUseCaseProvider, Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.networkPaginationUseCaseProvider = networkPaginationUseCaseProvider;
    this.networkPlacesUseCaseProvider = networkPlacesUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NetworkPlacesMapPresenter> create(Provider<NearbyOrganizationsPresenter> networkPaginationUseCaseProvider, Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new NetworkPlacesPresenter_MembersInjector(networkPaginationUseCaseProvider, networkPlacesUseCaseProvider, locationUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(NetworkPlacesMapPresenter instance) {
    // Fields are set in this order; if a get() throws, the fields before it are already set and
    // the rest keep their previous values.
    injectRepository(instance, networkPaginationUseCaseProvider.get());
    injectLoyaltyInfo(instance, networkPlacesUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private; no null check is made.
   */
  public static void injectRepository(NetworkPlacesMapPresenter instance, NearbyOrganizationsPresenter networkPaginationUseCase) {
    instance.networkPaginationUseCase = networkPaginationUseCase;
  }

  public static void injectLoyaltyInfo(NetworkPlacesMapPresenter instance, NearbyOrganizationsUseCase networkPlacesUseCase) {
    instance.networkPlacesUseCase = networkPlacesUseCase;
  }

  public static void injectLocationUseCase(NetworkPlacesMapPresenter instance, LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectAnalytics(NetworkPlacesMapPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
