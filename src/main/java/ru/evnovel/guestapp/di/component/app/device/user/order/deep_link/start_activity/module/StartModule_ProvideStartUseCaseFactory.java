/*
 * Supplies a StartUseCase to a Dagger graph by calling StartModule.provideStartUseCase with five
 * dependencies: persistent storage, settings and session APIs, a map storage and a crash reporter.
 * The module and the five providers are stored at construction and never reassigned. Each get()
 * pulls one value from every provider, in the order of the module method's parameters, builds the
 * use case through the module, and rejects a null result.
 */
package ru.evnovel.guestapp.di.component.app.device.user.order.deep_link.start_activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.MapStorage;
import com.redmadrobot.evnovel.repository2.SessionApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

public final class StartModule_ProvideStartUseCaseFactory implements Factory<StartUseCase> {
  private final StartModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  /**
   * Field names differ from the types they carry: infoRepositoryProvider yields a SettingsApi,
   * authRepositoryProvider a SessionApi and appsFlyerRepositoryProvider a MapStorage; the
   * constructor order, not the names, decides which argument goes where.
   */
  private final Provider<SettingsApi> infoRepositoryProvider;

  private final Provider<SessionApi> authRepositoryProvider;

  private final Provider<MapStorage> appsFlyerRepositoryProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public StartModule_ProvideStartUseCaseFactory(
      StartModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<SettingsApi> infoRepositoryProvider,
      Provider<SessionApi> authRepositoryProvider,
      Provider<MapStorage> appsFlyerRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public StartUseCase get() {
    // Java evaluates these arguments left to right, so persistent storage is resolved first and
    // the crash reporter last; a null use case throws a NullPointerException with the message
    // below, and nothing is cached between calls.
    return Preconditions.checkNotNull(
        module.provideStartUseCase(
            persistentStorageProvider.get(),
            infoRepositoryProvider.get(),
            authRepositoryProvider.get(),
            appsFlyerRepositoryProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartUseCase> create(
      StartModule module,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<SettingsApi> infoRepositoryProvider,
      Provider<SessionApi> authRepositoryProvider,
      Provider<MapStorage> appsFlyerRepositoryProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new StartModule_ProvideStartUseCaseFactory(
        module,
        persistentStorageProvider,
        infoRepositoryProvider,
        authRepositoryProvider,
        appsFlyerRepositoryProvider,
        crashReporterProvider);
  }
}
