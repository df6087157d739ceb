/*
 * Produces a GooglePayGateway by handing an Android Context and a CrashReporter to
 * GooglePayModule.provideGooglePayGateway; both values are read from providers inside get(), not
 * at construction.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.redmadrobot.evnovel.model.analytics.CrashReporter;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.payment.GooglePayGateway;

public final class GooglePayModule_ProvideGooglePayGatewayFactory implements Factory<GooglePayGateway> {
  private final GooglePayModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public GooglePayModule_ProvideGooglePayGatewayFactory(GooglePayModule module,
      Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public GooglePayGateway get() {
    // Context and CrashReporter are fetched in that order on every call, and the module is called
    // anew each time. A null gateway from the module is turned into a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideGooglePayGateway(contextProvider.get(), crashReporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePayGateway> create(GooglePayModule module,
      Provider<Context> contextProvider, Provider<CrashReporter> crashReporterProvider) {
    return new GooglePayModule_ProvideGooglePayGatewayFactory(module, contextProvider, crashReporterProvider);
  }
}
