/*
 * Lets Dagger build the start presenter. The factory keeps one provider for each StartPresenter
 * constructor parameter and asks each provider for a value only when get is called. Creating the
 * factory therefore builds none of the dependencies, and each get produces a new presenter. The
 * static create method and the constructor give the same result.
 */
package ru.evnovel.guestapp.ui.features.start;

import dagger.internal.Factory;

import com.redmadrobot.evnovel.activevisit.MapPreFetchUseCase;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.evnovel.model.app.ExternalAction;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.location2.LocationUseCase;
import com.redmadrobot.plazius.permissions.LocationPermissions;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

import ru.evnovel.guestapp.presentation.router.start.StartRouter;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;
import ru.evnovel.guestapp.usecase.user.start.StartUseCase;

/**
 * Builds StartPresenter by constructor injection; the providers are resolved only inside get, in
 * constructor-argument order.
 */
public final class StartPresenter_Factory implements Factory<StartPresenter> {
  private final Provider<StartRouter> routerProvider;

  /**
   * StartPresenter declares this parameter nullable, so a null from this provider is accepted.
   */
  private final Provider<ExternalAction> externalActionProvider;

  private final Provider<DeepLinkUseCase> deepLinkUseCaseProvider;

  private final Provider<MapPreFetchUseCase> preFetchUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<StartUseCase> startUseCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<LocationPermissions> permissionManagerProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<FeatureToggles> featureTogglesProvider;

  /**
   * The providers are stored unchanged. A null provider is not checked here and fails only when
   * get calls it.
   */
  public StartPresenter_Factory(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider,
      Provider<MapPreFetchUseCase> preFetchUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<StartUseCase> startUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<LocationPermissions> permissionManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    this.routerProvider = routerProvider;
    this.externalActionProvider = externalActionProvider;
    this.deepLinkUseCaseProvider = deepLinkUseCaseProvider;
    this.preFetchUseCaseProvider = preFetchUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.startUseCaseProvider = startUseCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureTogglesProvider = featureTogglesProvider;
  }

  @Override
  public StartPresenter get() {
    // Each call asks every provider once, so whether two presenters share a router or use case
    // depends on how each provider is scoped. An exception from any provider stops construction.
    return new StartPresenter(routerProvider.get(), externalActionProvider.get(),
        deepLinkUseCaseProvider.get(), preFetchUseCaseProvider.get(), locationUseCaseProvider.get(),
        startUseCaseProvider.get(), resourceManagerProvider.get(), permissionManagerProvider.get(),
        persistentStorageProvider.get(), analyticsProvider.get(), featureTogglesProvider.get());
  }

  public static Factory<StartPresenter> create(Provider<StartRouter> routerProvider,
      Provider<ExternalAction> externalActionProvider,
      Provider<DeepLinkUseCase> deepLinkUseCaseProvider,
      Provider<MapPreFetchUseCase> preFetchUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<StartUseCase> startUseCaseProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<LocationPermissions> permissionManagerProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<FeatureToggles> featureTogglesProvider) {
    // Returns the factory typed as Factory, with the same providers the constructor would take.
    return new StartPresenter_Factory(routerProvider, externalActionProvider,
        deepLinkUseCaseProvider, preFetchUseCaseProvider, locationUseCaseProvider,
        startUseCaseProvider, resourceManagerProvider, permissionManagerProvider,
        persistentStorageProvider, analyticsProvider, featureTogglesProvider);
  }
}
