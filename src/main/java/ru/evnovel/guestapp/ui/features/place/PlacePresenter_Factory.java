/*
 * Constructs PlacePresenter objects for Dagger. Six providers are kept, starting with one for
 * PlaceScreenData, a type from this package, alongside providers for the use case, resources,
 * analytics, duration tracking and the router. Each get() resolves all six in constructor order
 * and calls new. The factory caches nothing, so every call yields a separate presenter.
 */
package ru.evnovel.guestapp.ui.features.place;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.place.PlaceRouter;
import ru.evnovel.guestapp.usecase.place.PlaceScreenUseCase;

public final class PlacePresenter_Factory implements Factory<PlacePresenter> {
  /**
   * Screen data comes from a provider like any other dependency, so the binding behind it decides
   * which data a given presenter receives.
   */
  private final Provider<PlaceScreenData> placeScreenDataProvider;

  private final Provider<PlaceScreenUseCase> placeUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<PlaceRouter> routerProvider;

  public PlacePresenter_Factory(
      Provider<PlaceScreenData> placeScreenDataProvider,
      Provider<PlaceScreenUseCase> placeUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<PlaceRouter> routerProvider) {
    this.placeScreenDataProvider = placeScreenDataProvider;
    this.placeUseCaseProvider = placeUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Resolution order matches the argument list, with screen data first and the router last. If a
   * provider throws, construction stops before the later providers are asked.
   */
  @Override
  public PlacePresenter get() {
    return new PlacePresenter(
        placeScreenDataProvider.get(),
        placeUseCaseProvider.get(),
        resourceManagerProvider.get(),
        analyticsProvider.get(),
        eventDurationTrackerProvider.get(),
        routerProvider.get());
  }

  /**
   * Static way to build the factory; its parameters mirror the constructor one for one and in the
   * same order.
   */
  public static Factory<PlacePresenter> create(
      Provider<PlaceScreenData> placeScreenDataProvider,
      Provider<PlaceScreenUseCase> placeUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<PlaceRouter> routerProvider) {
    return new PlacePresenter_Factory(
        placeScreenDataProvider,
        placeUseCaseProvider,
        resourceManagerProvider,
        analyticsProvider,
        eventDurationTrackerProvider,
        routerProvider);
  }
}
