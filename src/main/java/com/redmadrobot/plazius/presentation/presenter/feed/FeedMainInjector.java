/*
 * Wires a FeedMainPresenter with FeatureToggles, LocationPermissions, a LocationUseCase and a
 * MainFeedUseCase: the constructor stores one provider per dependency, and injectMembers takes a
 * value from each, in that order, handing it to a public static setter.
 */
package com.redmadrobot.plazius.presentation.presenter.feed;

import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.session.FeatureToggles;

import com.redmadrobot.evnovel.j.FeedMainPresenter;
public final class FeedMainInjector implements dagger.MembersInjector<FeedMainPresenter> {

  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;
  /**
   * Its LocationUseCase is written by injectRepository into locationUseCase.
   */
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  /**
   * Its MainFeedUseCase is written by injectFeature into mainFeedUseCase.
   */
  private final javax.inject.Provider<MainFeedUseCase> mainFeedUseCaseProvider;

  public FeedMainInjector(javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<MainFeedUseCase> mainFeedUseCaseProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.mainFeedUseCaseProvider = mainFeedUseCaseProvider;
  }

  @Override
  public void injectMembers(FeedMainPresenter instance) {
    // Order only shows when a get() fails: fields before the failure are set, the rest are not.
    injectEnvironment(instance, appConfigManagerProvider.get());
    injectPermissions(instance, permissionsManagerProvider.get());
    injectRepository(instance, locationUseCaseProvider.get());
    injectFeature(instance, mainFeedUseCaseProvider.get());
  }

    /**
     * The presenter is in another package, so each field written here must be public; values, null
     * included, are stored unchecked. Each setter can be called alone to replace one dependency.
     */
    public static void injectEnvironment(FeedMainPresenter instance, FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    public static void injectPermissions(FeedMainPresenter instance, LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }

    public static void injectRepository(FeedMainPresenter instance, LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectFeature(FeedMainPresenter instance, MainFeedUseCase mainFeedUseCase) {
        instance.mainFeedUseCase = mainFeedUseCase;
    }
}
