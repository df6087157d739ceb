/*
 * Assembles a GooglePayPaymentUseCase from three other Google Pay use cases plus a
 * ResourceProvider, an AnalyticsTracker and a CrashReporter. All six are taken from providers when
 * get() runs and passed to GooglePayModule.provideGooglePayPaymentUseCase. The GooglePayUseCase,
 * GooglePayOrderPaymentUseCase and GooglePayMonitoringUseCase it consumes have the types returned
 * by the other GooglePayModule factories in this package. This class keeps no built instance, and
 * each get() repeats the whole resolution.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayMonitoringUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase;

public final class GooglePayModule_ProvideGooglePayPaymentUseCaseFactory implements Factory<GooglePayPaymentUseCase> {
  private final GooglePayModule module;

  private final Provider<GooglePayUseCase> googlePayUseCaseProvider;

  private final Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider;

  private final Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the six providers in the same order as the module method's parameters and resolves none
   * of them during construction.
   */
  public GooglePayModule_ProvideGooglePayPaymentUseCaseFactory(
      GooglePayModule module,
      Provider<GooglePayUseCase> googlePayUseCaseProvider,
      Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider,
      Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.googlePayUseCaseProvider = googlePayUseCaseProvider;
    this.googlePayOrderPaymentUseCaseProvider = googlePayOrderPaymentUseCaseProvider;
    this.googlePayMonitoringUseCaseProvider = googlePayMonitoringUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public GooglePayPaymentUseCase get() {
    // Resolution order is the Google Pay use case, then order payment, monitoring, resources,
    // analytics and the crash reporter. If any provider throws, the later ones are not called. A
    // null from the module is rejected with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePayPaymentUseCase(
            googlePayUseCaseProvider.get(),
            googlePayOrderPaymentUseCaseProvider.get(),
            googlePayMonitoringUseCaseProvider.get(),
            resourceManagerProvider.get(),
            analyticsProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static Factory<GooglePayPaymentUseCase> create(GooglePayModule module,
      Provider<GooglePayUseCase> googlePayUseCaseProvider,
      Provider<GooglePayOrderPaymentUseCase> googlePayOrderPaymentUseCaseProvider,
      Provider<GooglePayMonitoringUseCase> googlePayMonitoringUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayPaymentUseCaseFactory(module, googlePayUseCaseProvider, googlePayOrderPaymentUseCaseProvider, googlePayMonitoringUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }
}
