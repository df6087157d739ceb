/*
 * Fills five public fields of a SearchPlacesPresenter: a SearchController, a LocationUseCase,
 * LocationPermissions, FeatureToggles and an AnalyticsTracker. injectMembers asks each provider
 * once per call, in that order, and passes each value to a static setter that writes one field.
 * The setter names follow a different scheme from the fields they fill, so use the assignments to
 * see where each value lands.
 */
package com.redmadrobot.plazius.presentation.search.places;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.search.SearchController;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.session.FeatureToggles;
import dagger.MembersInjector;

import com.redmadrobot.evnovel.presentation.search.places.SearchPlacesPresenter;
public final class WalletInjector implements MembersInjector<SearchPlacesPresenter> {

  /**
   * Its value ends up in searchUseCase, through setWalletCards.
   */
  private final javax.inject.Provider<SearchController> loaderProvider;
  /**
   * Its value ends up in locationUseCase, through setWalletLoader.
   */
  private final javax.inject.Provider<LocationUseCase> cardsUseCaseProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsProvider;
  private final javax.inject.Provider<FeatureToggles> managerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  public WalletInjector(javax.inject.Provider<SearchController> loaderProvider, javax.inject.Provider<LocationUseCase> cardsUseCaseProvider, javax.inject.Provider<LocationPermissions> permissionsProvider, javax.inject.Provider<FeatureToggles> managerProvider, javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.loaderProvider = loaderProvider;
    this.cardsUseCaseProvider = cardsUseCaseProvider;
    this.permissionsProvider = permissionsProvider;
    this.managerProvider = managerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public void injectMembers(SearchPlacesPresenter instance) {
    // If a provider throws partway through, the fields written by earlier lines stay set and the
    // later ones keep their old values.
    setWalletCards(instance, loaderProvider.get());
    setWalletLoader(instance, cardsUseCaseProvider.get());
    setPermissionsManager(instance, permissionsProvider.get());
    setAppConfigManager(instance, managerProvider.get());
    setAnalytics(instance, analyticsTrackerProvider.get());
  }


    /**
     * Every setter here writes straight into a field of a class from another package, so each of
     * those fields must be public.
     */
    public static void setWalletCards(SearchPlacesPresenter walletCards, SearchController loader) {
        walletCards.searchUseCase = loader;
    }

    public static void setWalletLoader(SearchPlacesPresenter walletLoader, LocationUseCase cardsUseCase) {
        walletLoader.locationUseCase = cardsUseCase;
    }

    public static void setPermissionsManager(SearchPlacesPresenter permissionsManager, LocationPermissions permissions) {
        permissionsManager.permissionsManager = permissions;
    }

    /**
     * Stores the FeatureToggles into appConfigManager. No null check is made on either argument.
     */
    public static void setAppConfigManager(SearchPlacesPresenter appConfigManager, FeatureToggles manager) {
        appConfigManager.appConfigManager = manager;
    }

    public static void setAnalytics(SearchPlacesPresenter analytics, AnalyticsTracker analyticsTracker) {
        analytics.analytics = analyticsTracker;
    }
}
