/*
 * Fills three fields of an already built InformationPresenter from Dagger providers: the
 * constructor, usually reached through create, keeps the providers, and injectMembers asks each
 * one for a value and hands it to a static setter that writes the field directly. The static
 * setters can also be called alone to set a single field. Because they assign the presenter's
 * fields by name, those fields must be visible to this package.
 */
package ru.evnovel.guestapp.presentation.presenter.information;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.activevisit.information.InformationUseCase;

public final class InformationPresenter_MembersInjector implements MembersInjector<InformationPresenter> {
  private final Provider<InformationUseCase> infoUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public InformationPresenter_MembersInjector(
      Provider<InformationUseCase> infoUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.infoUseCaseProvider = infoUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<InformationPresenter> create(
      Provider<InformationUseCase> infoUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new InformationPresenter_MembersInjector(
        infoUseCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(InformationPresenter instance) {
    // Each get() runs once per injectMembers call, in this order, just before its setter; if a
    // provider throws, fields set earlier stay set and later ones keep their previous values.
    injectInfoUseCase(instance, infoUseCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectInfoUseCase(
      InformationPresenter instance, InformationUseCase infoUseCase) {
    instance.infoUseCase = infoUseCase;
  }

  public static void injectResourceManager(
      InformationPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(InformationPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
