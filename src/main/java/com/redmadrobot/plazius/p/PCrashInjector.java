/*
 * Fills the four fields of SendPosNfcTagPresenter, a class of this package, from providers.
 * injectMembers fetches one value per provider on each call and hands it to the static setter for
 * that field. The setters assign the fields directly and can be used alone with a value already in
 * hand, so the target fields must stay visible here.
 */
package com.redmadrobot.plazius.p;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.plazius.domain.usecase.nfc.SendPosNfcTagUseCase;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

/**
 * Sets the injected fields of SendPosNfcTagPresenter, which is created outside the graph.
 */
public final class PCrashInjector implements MembersInjector<SendPosNfcTagPresenter> {
  private final Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider;

  /**
   * Supplies the ResourceProvider that injectConfig stores in resourceManager.
   */
  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Supplies the CrashReporter for the crashReporter field.
   */
  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Providers are only stored here; none is read until injectMembers runs.
   */
  public PCrashInjector(Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.sendPosNfcTagUseCaseProvider = sendPosNfcTagUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  /**
   * Same as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SendPosNfcTagPresenter> create(Provider<SendPosNfcTagUseCase> sendPosNfcTagUseCaseProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new PCrashInjector(sendPosNfcTagUseCaseProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }

  @Override
  public void injectMembers(SendPosNfcTagPresenter instance) {
    // Fields are set in this order; if a provider throws, the fields after it stay unset.
    injectSendPosNfcTagUseCase(instance, sendPosNfcTagUseCaseProvider.get());
    injectConfig(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCrashReporter(instance, crashReporterProvider.get());
  }

  public static void injectSendPosNfcTagUseCase(SendPosNfcTagPresenter instance, SendPosNfcTagUseCase sendPosNfcTagUseCase) {
    instance.sendPosNfcTagUseCase = sendPosNfcTagUseCase;
  }

  public static void injectConfig(SendPosNfcTagPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(SendPosNfcTagPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectCrashReporter(SendPosNfcTagPresenter instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }
}
