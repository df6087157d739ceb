/*
 * Sets eleven fields on an already built MainPresenter: the constructor, usually reached through
 * create, keeps one provider per field, and injectMembers asks each provider for a value and
 * passes it to the matching static setter, which assigns the field directly. The setters are
 * public and static, so other code can set one field without fetching the rest. Nothing here
 * checks values, so a null from a provider is stored as is. Several fields have names that differ
 * from their types, so the declared parameter type, not the name, says what each one holds.
 */
package ru.evnovel.guestapp.presentation.presenter.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.evnovel.activevisit.ActiveVisitsUseCase;
import com.redmadrobot.plazius.checkin.action.InputChequeCodeUseCase;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;
import com.redmadrobot.plazius.profile.presenter.ProfilePresenter;

import ru.evnovel.guestapp.usecase.city_select.ChooseUserLocationUseCase;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * Providers are only read inside injectMembers, so the values they yield are fetched at
   * injection time, not when this injector is built.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider;

  private final Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider;

  private final Provider<OrderElementsSource> orderPaymentUseCaseProvider;

  private final Provider<LocationPermissions> permissionsManagerProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider;

  private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<ProfilePresenter> profileInfoUseCaseProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the providers without calling them, so building the injector resolves no dependency.
   * Every parameter has a distinct type, so passing them out of order from create fails to compile
   * instead of crossing two fields.
   */
  public MainPresenter_MembersInjector(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider,
      Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider,
      Provider<OrderElementsSource> orderPaymentUseCaseProvider,
      Provider<LocationPermissions> permissionsManagerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<ProfilePresenter> profileInfoUseCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.activeVisitsUseCaseProvider = activeVisitsUseCaseProvider;
    this.inputChequeCodeUseCaseProvider = inputChequeCodeUseCaseProvider;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.permissionsManagerProvider = permissionsManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.chooseUserLocationUseCaseProvider = chooseUserLocationUseCaseProvider;
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.profileInfoUseCaseProvider = profileInfoUseCaseProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ActiveVisitsUseCase> activeVisitsUseCaseProvider,
      Provider<InputChequeCodeUseCase> inputChequeCodeUseCaseProvider,
      Provider<OrderElementsSource> orderPaymentUseCaseProvider,
      Provider<LocationPermissions> permissionsManagerProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<ChooseUserLocationUseCase> chooseUserLocationUseCaseProvider,
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<ProfilePresenter> profileInfoUseCaseProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new MainPresenter_MembersInjector(
        analyticsProvider,
        activeVisitsUseCaseProvider,
        inputChequeCodeUseCaseProvider,
        orderPaymentUseCaseProvider,
        permissionsManagerProvider,
        resourceManagerProvider,
        chooseUserLocationUseCaseProvider,
        generateRpkUseCaseProvider,
        persistentStorageProvider,
        profileInfoUseCaseProvider,
        crashReporterProvider);
  }

  /**
   * Fields are filled top to bottom, with each get() called just before its setter; a provider
   * that throws at the fifth step leaves analytics through orderPaymentUseCase set and
   * permissionsManager onward untouched. Calling this again overwrites every field with whatever
   * the providers return at that time.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    // If instance is null, analyticsProvider.get() still runs first, because arguments are
    // evaluated before the call, and the NullPointerException then comes from the assignment
    // inside injectAnalytics.
    injectAnalytics(instance, analyticsProvider.get());
    injectActiveVisitsUseCase(instance, activeVisitsUseCaseProvider.get());
    injectInputChequeCodeUseCase(instance, inputChequeCodeUseCaseProvider.get());
    injectOrderPaymentUseCase(instance, orderPaymentUseCaseProvider.get());
    injectPermissionsManager(instance, permissionsManagerProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectChooseUserLocationUseCase(instance, chooseUserLocationUseCaseProvider.get());
    injectGenerateRpkUseCase(instance, generateRpkUseCaseProvider.get());
    injectPersistentStorage(instance, persistentStorageProvider.get());
    injectProfileInfoUseCase(instance, profileInfoUseCaseProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  /**
   * The static setters assign straight into MainPresenter's fields, so those fields cannot be
   * private; renaming a field or narrowing its access breaks this class.
   */
  public static void injectAnalytics(MainPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectActiveVisitsUseCase(
      MainPresenter instance, ActiveVisitsUseCase activeVisitsUseCase) {
    instance.activeVisitsUseCase = activeVisitsUseCase;
  }

  public static void injectInputChequeCodeUseCase(
      MainPresenter instance, InputChequeCodeUseCase inputChequeCodeUseCase) {
    instance.inputChequeCodeUseCase = inputChequeCodeUseCase;
  }

  /**
   * The field orderPaymentUseCase takes an OrderElementsSource, so whatever the presenter does
   * with it is limited to that type's methods.
   */
  public static void injectOrderPaymentUseCase(
      MainPresenter instance, OrderElementsSource orderPaymentUseCase) {
    instance.orderPaymentUseCase = orderPaymentUseCase;
  }

  /**
   * The field permissionsManager is typed by what it receives here, a LocationPermissions.
   */
  public static void injectPermissionsManager(MainPresenter instance, LocationPermissions permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectResourceManager(MainPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectChooseUserLocationUseCase(
      MainPresenter instance, ChooseUserLocationUseCase chooseUserLocationUseCase) {
    instance.chooseUserLocationUseCase = chooseUserLocationUseCase;
  }

  /**
   * The field generateRpkUseCase receives a PaymentCodeProvider; callers must supply that type
   * regardless of the field's name.
   */
  public static void injectGenerateRpkUseCase(
      MainPresenter instance, PaymentCodeProvider generateRpkUseCase) {
    instance.generateRpkUseCase = generateRpkUseCase;
  }

  public static void injectPersistentStorage(
      MainPresenter instance, PersistentStorage persistentStorage) {
    instance.persistentStorage = persistentStorage;
  }

  /**
   * profileInfoUseCase takes a ProfilePresenter, so MainPresenter holds a reference to whichever
   * ProfilePresenter object the provider returns.
   */
  public static void injectProfileInfoUseCase(
      MainPresenter instance, ProfilePresenter profileInfoUseCase) {
    instance.profileInfoUseCase = profileInfoUseCase;
  }

  /**
   * crashReporter is the last field set, so if any earlier provider throws it stays at its
   * previous value.
   */
  public static void injectCrashReporter(MainPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
