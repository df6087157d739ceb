/*
 * Fills the four injected fields of an existing OrganizationInfoPopupPresenter from providers held
 * since construction. create only wraps the providers. injectMembers calls get on each provider
 * once per presenter and hands each result to a static inject method, in the fixed order feature
 * toggles, network places, location, analytics. The static methods write a single field with no
 * check, so they can also be used alone.
 */
package com.redmadrobot.evnovel.orderdetails;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of OrganizationInfoPopupPresenter, which is created outside the graph.
 */
public final class OrganizationInfoPopupPresenter_MembersInjector implements MembersInjector<OrganizationInfoPopupPresenter> {
  private final Provider<FeatureToggles> routerProvider;

  private final Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Providers are only stored here; nothing is requested from them until injectMembers runs, so
   * building the injector asks for no dependency.
   */
  public OrganizationInfoPopupPresenter_MembersInjector(Provider<FeatureToggles> routerProvider, Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.networkPlacesUseCaseProvider = networkPlacesUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OrganizationInfoPopupPresenter> create(Provider<FeatureToggles> routerProvider, Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new OrganizationInfoPopupPresenter_MembersInjector(routerProvider, networkPlacesUseCaseProvider, locationUseCaseProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OrganizationInfoPopupPresenter instance) {
    // get is called for every presenter injected, so two presenters share an object only if its
    // provider returns the same one each time.
    injectFeatureToggles(instance, routerProvider.get());
    injectNetworkPlaces(instance, networkPlacesUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Assigns the field directly, so the field has to be visible from this package, and a null
   * argument is stored as given.
   */
  public static void injectFeatureToggles(OrganizationInfoPopupPresenter instance, FeatureToggles router) {
    instance.router = router;
  }

  public static void injectNetworkPlaces(OrganizationInfoPopupPresenter instance, NearbyOrganizationsUseCase networkPlacesUseCase) {
    instance.networkPlacesUseCase = networkPlacesUseCase;
  }

  public static void injectLocationUseCase(OrganizationInfoPopupPresenter instance, LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectAnalytics(OrganizationInfoPopupPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
