/*
 * Injects a NearestOrganizationInfoPresenter with FeatureToggles, a LocationUseCase, a
 * FullOrganizationUseCase and LocationPermissions. injectMembers takes one value from each stored
 * provider, in declaration order, and passes it to a public static setter that assigns one field.
 */
package com.redmadrobot.plazius.presentation.presenter.nearest;

import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.session.FeatureToggles;

import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter;
public final class NearestOrganizationInfoInjector implements dagger.MembersInjector<NearestOrganizationInfoPresenter> {

  private final javax.inject.Provider<FeatureToggles> appConfigManagerProvider;
  /**
   * Its LocationUseCase reaches locationUseCase through injectRepository.
   */
  private final javax.inject.Provider<LocationUseCase> locationUseCaseProvider;
  /**
   * Its FullOrganizationUseCase is stored by injectFullOrganizationUseCase in
   * nearestOrganizationInfoUseCase.
   */
  private final javax.inject.Provider<FullOrganizationUseCase> nearestOrganizationInfoUseCaseProvider;
  private final javax.inject.Provider<LocationPermissions> permissionsManagerProvider;

  public NearestOrganizationInfoInjector(javax.inject.Provider<FeatureToggles> appConfigManagerProvider, javax.inject.Provider<LocationUseCase> locationUseCaseProvider, javax.inject.Provider<FullOrganizationUseCase> nearestOrganizationInfoUseCaseProvider, javax.inject.Provider<LocationPermissions> permissionsManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.nearestOrganizationInfoUseCaseProvider = nearestOrganizationInfoUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public void injectMembers(NearestOrganizationInfoPresenter instance) {
    // If a get() throws partway, earlier fields are already set and later ones are left as they
    // were.
    injectEnvironment(instance, appConfigManagerProvider.get());
    injectRepository(instance, locationUseCaseProvider.get());
    injectFullOrganizationUseCase(instance, nearestOrganizationInfoUseCaseProvider.get());
    injectPermissions(instance, permissionsManagerProvider.get());
  }

    /**
     * The presenter is in another package, so these fields must be public; each setter assigns its
     * argument with no null check.
     */
    public static void injectEnvironment(NearestOrganizationInfoPresenter instance,
            FeatureToggles appConfigManager) {
        instance.appConfigManager = appConfigManager;
    }

    /**
     * Each setter also works alone, so one dependency can be replaced without calling the other
     * providers.
     */
    public static void injectRepository(NearestOrganizationInfoPresenter instance,
            LocationUseCase locationUseCase) {
        instance.locationUseCase = locationUseCase;
    }

    public static void injectFullOrganizationUseCase(NearestOrganizationInfoPresenter instance,
            FullOrganizationUseCase nearestOrganizationInfoUseCase) {
        instance.nearestOrganizationInfoUseCase = nearestOrganizationInfoUseCase;
    }

    /**
     * permissionsManager is written last by injectMembers, so a failure in any earlier provider
     * leaves it unset.
     */
    public static void injectPermissions(NearestOrganizationInfoPresenter instance,
            LocationPermissions permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
}
