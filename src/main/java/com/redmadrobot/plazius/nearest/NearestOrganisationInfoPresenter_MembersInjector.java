/*
 * Fills four fields of NearestOrganizationInfoPresenter, a class of this package, from providers.
 * injectMembers takes one value from each provider per call, in declaration order, and passes it
 * to a static setter that assigns the field directly. Each setter can also be called alone with a
 * value already at hand. Because the assignments are direct, the fields must stay visible to this
 * package and keep these types.
 */
package com.redmadrobot.plazius.nearest;

import dagger.MembersInjector;

import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.presentation.organization.details.FullOrganizationUseCase;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

/**
 * Sets the injected fields of NearestOrganizationInfoPresenter, which is created outside the graph.
 */
public final class NearestOrganisationInfoPresenter_MembersInjector implements MembersInjector<NearestOrganizationInfoPresenter> {
  /**
   * Supplies a FullOrganizationUseCase, which is stored in nearestOrganizationInfoUseCase.
   */
  private final Provider<FullOrganizationUseCase> nearestOrganizationInfoUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  /**
   * Supplies the FeatureToggles stored in appConfigManager.
   */
  private final Provider<FeatureToggles> appConfigManagerProvider;

  /**
   * Supplies the LocationPermissions that injectPermissionManager stores in permissionsManager.
   */
  private final Provider<LocationPermissions> permissionsManagerProvider;

  /**
   * Only keeps the providers; nothing is fetched until injectMembers runs.
   */
  public NearestOrganisationInfoPresenter_MembersInjector(Provider<FullOrganizationUseCase> nearestOrganizationInfoUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureToggles> appConfigManagerProvider, Provider<LocationPermissions> permissionsManagerProvider) {
    this.nearestOrganizationInfoUseCaseProvider = nearestOrganizationInfoUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  /**
   * Same as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<NearestOrganizationInfoPresenter> create(Provider<FullOrganizationUseCase> nearestOrganizationInfoUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<FeatureToggles> appConfigManagerProvider, Provider<LocationPermissions> permissionsManagerProvider) {
    return new NearestOrganisationInfoPresenter_MembersInjector(nearestOrganizationInfoUseCaseProvider, locationUseCaseProvider, appConfigManagerProvider, permissionsManagerProvider);
  }

  @Override
  public void injectMembers(NearestOrganizationInfoPresenter instance) {
    // If a provider throws, the chain stops here and the fields after it stay unset.
    injectNearestOrganizationInfoUseCase(instance, nearestOrganizationInfoUseCaseProvider.get());
    injectLocationUseCase(instance, locationUseCaseProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectPermissionManager(instance, permissionsManagerProvider.get());
  }

  public static void injectNearestOrganizationInfoUseCase(NearestOrganizationInfoPresenter instance, FullOrganizationUseCase nearestOrganizationInfoUseCase) {
    instance.nearestOrganizationInfoUseCase = nearestOrganizationInfoUseCase;
  }

  public static void injectLocationUseCase(NearestOrganizationInfoPresenter instance, LocationUseCase locationUseCase) {
    instance.locationUseCase = locationUseCase;
  }

  public static void injectAppConfigManager(NearestOrganizationInfoPresenter instance, FeatureToggles appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  public static void injectPermissionManager(NearestOrganizationInfoPresenter instance, LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }
}
