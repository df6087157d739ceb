/*
 * Assigns a WebReservationPresenter its web-reservation use case, resource provider and analytics
 * tracker, taken from three javax.inject providers kept by this injector. Construction, directly
 * or through create, only stores the providers. injectMembers resolves them in field order and
 * passes each value to a public static setter that writes the presenter field directly.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.webreservation;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.profile.webreservation.WebReservationUseCase;

public final class WebReservationPresenter_MembersInjector implements MembersInjector<WebReservationPresenter> {
  private final Provider<WebReservationUseCase> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public WebReservationPresenter_MembersInjector(Provider<WebReservationUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WebReservationPresenter> create(
      Provider<WebReservationUseCase> useCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new WebReservationPresenter_MembersInjector(useCaseProvider, resourceManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(WebReservationPresenter instance) {
    // Providers are resolved on every injectMembers call rather than once in the constructor. The
    // binding behind each provider therefore decides whether separate presenters receive the same
    // use case object.
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Can be called without an injector instance to set just this one field, when the caller already
   * holds a use case.
   */
  public static void injectUseCase(WebReservationPresenter instance, WebReservationUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(WebReservationPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(WebReservationPresenter instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
