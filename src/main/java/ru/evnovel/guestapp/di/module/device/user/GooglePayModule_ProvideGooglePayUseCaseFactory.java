/*
 * Supplies a GooglePayUseCase by passing a GooglePayGateway, FeatureToggles and a CrashReporter,
 * read from providers at call time, into GooglePayModule.provideGooglePayUseCase. Its gateway
 * input has the type that the gateway factory in this package returns. Its output is the first
 * input of the payment use case factory.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.payment.GooglePayGateway;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

public final class GooglePayModule_ProvideGooglePayUseCaseFactory implements Factory<GooglePayUseCase> {
  private final GooglePayModule module;

  private final Provider<GooglePayGateway> googlePayGatewayProvider;

  private final Provider<FeatureToggles> appConfigManagerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public GooglePayModule_ProvideGooglePayUseCaseFactory(
      GooglePayModule module,
      Provider<GooglePayGateway> googlePayGatewayProvider,
      Provider<FeatureToggles> appConfigManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.googlePayGatewayProvider = googlePayGatewayProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public GooglePayUseCase get() {
    // The gateway, toggles and crash reporter are fetched left to right on each call, and the
    // module runs again every time. A null result raises a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideGooglePayUseCase(
            googlePayGatewayProvider.get(),
            appConfigManagerProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its arguments to the constructor in the same order.
   */
  public static Factory<GooglePayUseCase> create(
      GooglePayModule module,
      Provider<GooglePayGateway> googlePayGatewayProvider,
      Provider<FeatureToggles> appConfigManagerProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayUseCaseFactory(module, googlePayGatewayProvider, appConfigManagerProvider, crashReporterProvider);
  }
}
