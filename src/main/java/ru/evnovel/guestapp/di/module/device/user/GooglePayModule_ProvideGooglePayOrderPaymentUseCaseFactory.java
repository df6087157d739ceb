/*
 * Supplies a GooglePayOrderPaymentUseCase by passing an order payment repository, a
 * ResourceProvider and an AnalyticsTracker into
 * GooglePayModule.provideGooglePayOrderPaymentUseCase. Its repository input has the type returned
 * by the order payment repository factory in this package. Its own output is one of the inputs
 * taken by GooglePayModule_ProvideGooglePayPaymentUseCaseFactory, so it sits in the middle of that
 * chain. All providers are only stored until get() runs.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayOrderPaymentUseCase;

public final class GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory implements Factory<GooglePayOrderPaymentUseCase> {
  private final GooglePayModule module;

  private final Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Keeps references only and calls no provider here.
   */
  public GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory(
      GooglePayModule module,
      Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.googlePayOrderPaymentRepositoryProvider = googlePayOrderPaymentRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GooglePayOrderPaymentUseCase get() {
    // Providers resolve in parameter order, starting with the repository. Any exception from them
    // surfaces before the module is called, and a null result from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePayOrderPaymentUseCase(
            googlePayOrderPaymentRepositoryProvider.get(),
            resourceManagerProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePayOrderPaymentUseCase> create(
      GooglePayModule module,
      Provider<GooglePayOrderPaymentRepository> googlePayOrderPaymentRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory(
        module, googlePayOrderPaymentRepositoryProvider, resourceManagerProvider, analyticsProvider);
  }
}
