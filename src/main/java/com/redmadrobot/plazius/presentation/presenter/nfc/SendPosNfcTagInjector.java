/*
 * Injects a SendPosNfcTagPresenter with a SendPosNfcTagUseCase, a ResourceProvider, an
 * AnalyticsTracker and a CrashReporter: injectMembers takes one value per provider, in declaration
 * order, and passes each to a public static setter.
 */
package com.redmadrobot.plazius.presentation.presenter.nfc;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.push.ResourceProvider;

import com.redmadrobot.plazius.p.SendPosNfcTagPresenter;
public final class SendPosNfcTagInjector implements dagger.MembersInjector<SendPosNfcTagPresenter> {

  private final javax.inject.Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider;
  /**
   * Its ResourceProvider is stored by injectConfig in resourceManager.
   */
  private final javax.inject.Provider<ResourceProvider> resourceManagerProvider;
  private final javax.inject.Provider<AnalyticsTracker> analyticsProvider;
  private final javax.inject.Provider<CrashReporter> crashReporterProvider;

  public SendPosNfcTagInjector(javax.inject.Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider, javax.inject.Provider<ResourceProvider> resourceManagerProvider, javax.inject.Provider<AnalyticsTracker> analyticsProvider, javax.inject.Provider<CrashReporter> crashReporterProvider) {
    this.sendPosNfcTagUseCaseProvider = sendPosNfcTagUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public void injectMembers(SendPosNfcTagPresenter instance) {
    // A provider that throws ends injection here, leaving earlier fields set and later ones
    // untouched.
    injectUseCase(instance, sendPosNfcTagUseCaseProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

    /**
     * The presenter is in another package, so the fields these setters write must be public; no
     * argument is null-checked.
     */
    public static void injectUseCase(SendPosNfcTagPresenter instance,
            SendPosNfcTagUseCase sendPosNfcTagUseCase) {
        instance.sendPosNfcTagUseCase = sendPosNfcTagUseCase;
    }

    public static void injectConfig(SendPosNfcTagPresenter instance,
            ResourceProvider resourceManager) {
        instance.resourceManager = resourceManager;
    }

    /**
     * Can be called alone to swap the tracker without fetching the use case, resources or crash
     * reporter again.
     */
    public static void injectAnalytics(SendPosNfcTagPresenter instance,
            AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    /**
     * The crash reporter is the last field set, so a failure in any earlier provider leaves it
     * unset.
     */
    public static void injectCrashReporter(SendPosNfcTagPresenter instance,
            CrashReporter crashReporter) {
        instance.crashReporter = crashReporter;
    }
}
