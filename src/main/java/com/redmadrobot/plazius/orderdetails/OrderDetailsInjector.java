/*
 * Wires four dependencies into an OrganizationInfoPopupPresenter: injectMembers asks each stored
 * provider for one value, in declaration order, and passes it to a public static setter that
 * assigns one presenter field. Each setter can also be called directly to set a single field
 * without touching the others.
 */
package com.redmadrobot.plazius.orderdetails;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.presentation.organization.nearby.NearbyOrganizationsUseCase;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.evnovel.orderdetails.OrganizationInfoPopupPresenter;

public final class OrderDetailsInjector implements dagger.MembersInjector<OrganizationInfoPopupPresenter> {

  private final javax.inject.Provider<FeatureToggles> routerProvider;
  /**
   * This provider yields a NearbyOrganizationsUseCase, which ends up in the presenter's
   * networkPlacesUseCase field.
   */
  private final javax.inject.Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider;
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;

  public OrderDetailsInjector(javax.inject.Provider<FeatureToggles> routerProvider, javax.inject.Provider<NearbyOrganizationsUseCase> networkPlacesUseCaseProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.networkPlacesUseCaseProvider = networkPlacesUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(OrganizationInfoPopupPresenter instance) {
    // Fields are set one at a time; if a provider's get() throws, fields set before it keep their
    // values and later ones stay unset.
    injectRouter(instance, routerProvider.get());
    // injectBasket stores the NearbyOrganizationsUseCase in networkPlacesUseCase.
    injectBasket(instance, networkPlacesUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

    /**
     * Plain assignments with no null check, so a null from a provider is stored as is; the fields
     * must be public because the presenter lives in another package.
     */
    public static void injectRouter(OrganizationInfoPopupPresenter instance, FeatureToggles router) {
        instance.router = router;
    }

    public static void injectBasket(OrganizationInfoPopupPresenter instance, NearbyOrganizationsUseCase networkPlacesUseCase) {
        instance.networkPlacesUseCase = networkPlacesUseCase;
    }

    public static void injectLocationUseCase(OrganizationInfoPopupPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectAnalytics(OrganizationInfoPopupPresenter instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
