/*
 * Sets four fields on an existing CheckInRpkPresenter: a payment code provider, a resource
 * provider, feature toggles and an analytics tracker. Each value comes from its own Provider,
 * stored at construction, and injectMembers reads the Providers one after another and writes each
 * value through a static inject method.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.payment.PaymentCodeProvider;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

public final class CheckInRpkPresenter_MembersInjector implements MembersInjector<CheckInRpkPresenter> {
  private final Provider<PaymentCodeProvider> generateRpkUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  /**
   * Feeds the presenter field appConfigManager; each Provider is tied to its field only by the
   * call pairing in injectMembers, so reordering those calls changes the order of the get() calls
   * but not which field gets which value.
   */
  private final Provider<FeatureToggles> appConfigManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public CheckInRpkPresenter_MembersInjector(
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<FeatureToggles> appConfigManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.generateRpkUseCaseProvider = generateRpkUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CheckInRpkPresenter> create(
      Provider<PaymentCodeProvider> generateRpkUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<FeatureToggles> appConfigManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CheckInRpkPresenter_MembersInjector(generateRpkUseCaseProvider, resourceManagerProvider, appConfigManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CheckInRpkPresenter instance) {
    // Values are fetched here rather than in the constructor, so a Provider is first queried when
    // a presenter is injected; injecting two presenters calls every get() twice.
    injectGenerateRpkUseCase(instance, generateRpkUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAppConfigManager(instance, appConfigManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectGenerateRpkUseCase(CheckInRpkPresenter instance,
      PaymentCodeProvider generateRpkUseCase) {
    instance.generateRpkUseCase = generateRpkUseCase;
  }

  public static void injectResourceManager(CheckInRpkPresenter instance,
      ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAppConfigManager(CheckInRpkPresenter instance,
      FeatureToggles appConfigManager) {
    // Plain assignment with no check: passing null clears the toggles reference on the presenter.
    instance.appConfigManager = appConfigManager;
  }

  public static void injectAnalytics(CheckInRpkPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
