/*
 * Dagger members injector for FeedMainPresenter in this package. It keeps providers for location
 * permissions, the main feed use case, location and feature toggles. injectMembers takes one value
 * from each and stores it in the presenter's field through the static setters, so the fields must
 * be visible from this package.
 */
package com.redmadrobot.evnovel.j;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of FeedMainPresenter, which is created outside the graph.
 */
public final class FeedMainPresenter_MembersInjector implements MembersInjector<FeedMainPresenter> {
  private final Provider<LocationPermissions> permissionsManagerProvider;

  private final Provider<MainFeedUseCase> mainFeedUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * This provider is typed FeatureToggles, but its value lands in the appConfigManager field.
   */
  private final Provider<FeatureToggles> appConfigManagerProvider;

  public FeedMainPresenter_MembersInjector(Provider<LocationPermissions> permissionsManagerProvider, Provider<MainFeedUseCase> mainFeedUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureToggles> appConfigManagerProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.mainFeedUseCaseProvider = mainFeedUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  /**
   * The factory and the constructor take the same four providers in the same order and only store
   * them. Nothing is fetched until injectMembers.
   */
  public static MembersInjector<FeedMainPresenter> create(Provider<LocationPermissions> permissionsManagerProvider, Provider<MainFeedUseCase> mainFeedUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureToggles> appConfigManagerProvider) {
    return new FeedMainPresenter_MembersInjector(permissionsManagerProvider, mainFeedUseCaseProvider, locationUseCaseProvider, appConfigManagerProvider);
  }

  @Override
  public void injectMembers(FeedMainPresenter instance) {
    // Fields are set in this order: permissions, feed, location, toggles. A provider that throws
    // stops the sequence, leaving the earlier fields set and the later ones unchanged.
    injectPermissionManager(instance, permissionsManagerProvider.get());
    injectFeedUseCase(instance, mainFeedUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
  }

  public static void injectPermissionManager(FeedMainPresenter instance, LocationPermissions permissionsManager) {
    // The setter is named injectPermissionManager while the field is permissionsManager; a search
    // for either finds this assignment.
    instance.permissionsManager = permissionsManager;
  }

  public static void injectFeedUseCase(FeedMainPresenter instance, MainFeedUseCase mainFeedUseCase) {
    // The setter is named injectFeedUseCase but writes mainFeedUseCase.
    instance.mainFeedUseCase = mainFeedUseCase;
  }

  public static void injectLocationUseCase(FeedMainPresenter instance, LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectAppConfigManager(FeedMainPresenter instance, FeatureToggles appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }
}
