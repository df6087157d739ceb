/*
 * Populates ten dependency fields of an already-created ProfileMainPresenter: resources, profile
 * and wallet data, payment methods, feature toggles, the user session, location and country/city
 * repositories, analytics and crash reporting. The constructor or create captures the providers
 * once. injectMembers then resolves each provider once per call, in declaration order, and passes
 * the result to a static setter that assigns the matching field directly. The setters also let a
 * caller fill individual fields without this injector. Field names do not always echo the type: a
 * FeatureToggles lands in appConfigManager and a UserSession in authHolder.
 */
package ru.evnovel.guestapp.presentation.presenter.profile;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;
import com.redmadrobot.plazius.ui.screens.wallets.WalletsPaginationUseCase;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.CountriesWithCitiesRepository;
import ru.evnovel.guestapp.repository.LocationRepository;

@SuppressWarnings("WeakerAccess")
public final class ProfileMainPresenter_MembersInjector
  implements MembersInjector<ProfileMainPresenter> {
  private final Provider<ResourceProvider> resourceManagerProvider;

  /**
   * Supplies a ProfilePresenter, which is stored in the target's profileInfoUseCase field.
   */
  private final Provider<ProfilePresenter> profileInfoUseCaseProvider;

  private final Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider;

  private final Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider;

  /**
   * Yields the FeatureToggles instance stored as appConfigManager.
   */
  private final Provider<FeatureToggles> appConfigManagerProvider;

  /**
   * Yields the UserSession instance stored as authHolder.
   */
  private final Provider<UserSession> authHolderProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Provider for the CountriesWithCitiesRepository written to the countiesWithCitiesRepository
   * field. The presenter field and the setter use the same spelling, so renaming one means
   * renaming the others with it.
   */
  private final Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the ten providers without calling any of them, so building the injector triggers no
   * dependency creation.
   */
  public ProfileMainPresenter_MembersInjector(
    Provider<ResourceProvider> resourceManagerProvider,
    Provider<ProfilePresenter> profileInfoUseCaseProvider,
    Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider,
    Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider,
    Provider<FeatureToggles> appConfigManagerProvider,
    Provider<UserSession> authHolderProvider,
    Provider<LocationRepository> locationRepositoryProvider,
    Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider,
    Provider<AnalyticsTracker> analyticsProvider,
    Provider<CrashReporter> crashReporterProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.walletsPaginationUseCaseProvider = walletsPaginationUseCaseProvider;
    this.paymentMethodProfileListUseCaseProvider = paymentMethodProfileListUseCaseProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authHolderProvider = authHolderProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.countiesWithCitiesRepositoryProvider = countiesWithCitiesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<ProfileMainPresenter> create(
    Provider<ResourceProvider> resourceManagerProvider,
    Provider<ProfilePresenter> profileInfoUseCaseProvider,
    Provider<WalletsPaginationUseCase> walletsPaginationUseCaseProvider,
    Provider<PaymentMethodsUseCase> paymentMethodProfileListUseCaseProvider,
    Provider<FeatureToggles> appConfigManagerProvider,
    Provider<UserSession> authHolderProvider,
    Provider<LocationRepository> locationRepositoryProvider,
    Provider<CountriesWithCitiesRepository> countiesWithCitiesRepositoryProvider,
    Provider<AnalyticsTracker> analyticsProvider,
    Provider<CrashReporter> crashReporterProvider) {
    return new ProfileMainPresenter_MembersInjector(
      resourceManagerProvider,
      profileInfoUseCaseProvider,
      walletsPaginationUseCaseProvider,
      paymentMethodProfileListUseCaseProvider,
      appConfigManagerProvider,
      authHolderProvider,
      locationRepositoryProvider,
      countiesWithCitiesRepositoryProvider,
      analyticsProvider,
      crashReporterProvider);
  }

  @Override
  public void injectMembers(ProfileMainPresenter instance) {
    // Each injection makes ten get() calls in this order. If a provider throws, injection stops
    // midway: earlier fields are already set and later ones keep their previous values.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    injectWalletsPaginationUseCase(instance, walletsPaginationUseCaseProvider.get());
    injectPaymentMethodProfileListUseCase(instance, paymentMethodProfileListUseCaseProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAuthHolder(instance, authHolderProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCountiesWithCitiesRepository(instance, countiesWithCitiesRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectResourceManager(
    ProfileMainPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectProfileInfoUseCase(
    ProfileMainPresenter instance, ProfilePresenter profileInfoUseCase) {
    instance.profileInfoUseCase = profileInfoUseCase;
  }

  public static void injectWalletsPaginationUseCase(
    ProfileMainPresenter instance, WalletsPaginationUseCase walletsPaginationUseCase) {
    instance.walletsPaginationUseCase = walletsPaginationUseCase;
  }

  public static void injectPaymentMethodProfileListUseCase(
    ProfileMainPresenter instance, PaymentMethodsUseCase paymentMethodProfileListUseCase) {
    instance.paymentMethodProfileListUseCase = paymentMethodProfileListUseCase;
  }

  public static void injectAppConfigManager(
    ProfileMainPresenter instance, FeatureToggles appConfigManager) {
    instance.appConfigManager = appConfigManager;
  }

  /**
   * A null instance throws NullPointerException; the session value itself is stored as given.
   */
  public static void injectAuthHolder(ProfileMainPresenter instance, UserSession authHolder) {
    instance.authHolder = authHolder;
  }

  public static void injectLocationRepository(
    ProfileMainPresenter instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCountiesWithCitiesRepository(
    ProfileMainPresenter instance, CountriesWithCitiesRepository countiesWithCitiesRepository) {
    instance.countiesWithCitiesRepository = countiesWithCitiesRepository;
  }

  public static void injectAnalytics(ProfileMainPresenter instance,
                                       AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Like the other setters, this overwrites any value already in the field.
   */
  public static void injectCrashReporter(ProfileMainPresenter instance,
                                           CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
