/*
 * Builds the DeepLinkUseCase, the widest binding in this set, from fourteen dependencies. They are
 * order, push-token, onboarding, campaign, organization, wallet and settings sources, favorite
 * places and location repositories, storage, the user session, resources, analytics and crash
 * reporting. Each dependency is held as a Provider and resolved only when get() runs, then all are
 * passed by position to DeepLinkModule.provideDeepLinkUseCase. The constructor, create(), the
 * fields and the module call all list the same fourteen types in the same order, so adding or
 * reordering a dependency means changing all four places together.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.activevisit.push.PushTokenManager;
import com.redmadrobot.evnovel.checkout2.OrderElementsSource;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.evnovel.repository2.SettingsApi;
import com.redmadrobot.plazius.session.UserSession;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.repository.favorites.FavoritePlacesRepository;
import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase;

public final class DeepLinkModule_ProvideDeepLinkUseCaseFactory implements Factory<DeepLinkUseCase> {
  private final DeepLinkModule module;

  /**
   * The field name and its type use different wording: this holds an OrderElementsSource provider.
   * Several fields follow the same pattern, among them PushTokenManager, CampaignApi,
   * OrganizationDetailsApi, OrganizationWalletApi, SettingsApi, UserSession and ResourceProvider,
   * so match each one to the module parameter by type, not by name.
   */
  private final Provider<OrderElementsSource> orderPaymentUseCaseProvider;

  private final Provider<PushTokenManager> refreshPushUseCaseProvider;

  /**
   * Can be backed by OnboardingStateModule_ProvideOnboardingUseCaseFactory, whose get() resolves
   * persistent storage and feature toggles. One deep-link get() may then reach persistent storage
   * along two paths, through the onboarding use case and through persistentStorageProvider.
   */
  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  private final Provider<CampaignApi> campaignsRepositoryProvider;

  private final Provider<OrganizationDetailsApi> organizationRepositoryProvider;

  private final Provider<OrganizationWalletApi> organizationLintRepositoryProvider;

  private final Provider<SettingsApi> infoRepositoryProvider;

  private final Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider;

  /**
   * The same LocationRepository type is consumed by the active search, campaigns list and
   * compilations list factories.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<UserSession> authHolderProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Only stores the fourteen providers and resolves none of them. A dependency that cannot be
   * built therefore fails only when get() is first called, not here.
   */
  public DeepLinkModule_ProvideDeepLinkUseCaseFactory(DeepLinkModule module, Provider<OrderElementsSource> orderPaymentUseCaseProvider, Provider<PushTokenManager> refreshPushUseCaseProvider, Provider<OnboardingUseCase> onboardingUseCaseProvider, Provider<CampaignApi> campaignsRepositoryProvider, Provider<OrganizationDetailsApi> organizationRepositoryProvider, Provider<OrganizationWalletApi> organizationLintRepositoryProvider, Provider<SettingsApi> infoRepositoryProvider, Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<UserSession> authHolderProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.orderPaymentUseCaseProvider = orderPaymentUseCaseProvider;
    this.refreshPushUseCaseProvider = refreshPushUseCaseProvider;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.organizationRepositoryProvider = organizationRepositoryProvider;
    this.organizationLintRepositoryProvider = organizationLintRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.favoritePlacesRepositoryProvider = favoritePlacesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.authHolderProvider = authHolderProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public DeepLinkUseCase get() {
    // Arguments are evaluated left to right, so the providers are resolved from
    // orderPaymentUseCaseProvider through crashReporterProvider. An exception from any provider
    // stops the chain before the module method runs. A null use case throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideDeepLinkUseCase(orderPaymentUseCaseProvider.get(), refreshPushUseCaseProvider.get(), onboardingUseCaseProvider.get(), campaignsRepositoryProvider.get(), organizationRepositoryProvider.get(), organizationLintRepositoryProvider.get(), infoRepositoryProvider.get(), favoritePlacesRepositoryProvider.get(), locationRepositoryProvider.get(), persistentStorageProvider.get(), authHolderProvider.get(), resourceManagerProvider.get(), analyticsProvider.get(), crashReporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * All fourteen parameter types are distinct, so swapping any two arguments fails to compile.
   * Positional order still decides which module parameter each provider feeds.
   */
  public static Factory<DeepLinkUseCase> create(DeepLinkModule module, Provider<OrderElementsSource> orderPaymentUseCaseProvider, Provider<PushTokenManager> refreshPushUseCaseProvider, Provider<OnboardingUseCase> onboardingUseCaseProvider, Provider<CampaignApi> campaignsRepositoryProvider, Provider<OrganizationDetailsApi> organizationRepositoryProvider, Provider<OrganizationWalletApi> organizationLintRepositoryProvider, Provider<SettingsApi> infoRepositoryProvider, Provider<FavoritePlacesRepository> favoritePlacesRepositoryProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<PersistentStorage> persistentStorageProvider, Provider<UserSession> authHolderProvider, Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<CrashReporter> crashReporterProvider) {
    return new DeepLinkModule_ProvideDeepLinkUseCaseFactory(module, orderPaymentUseCaseProvider, refreshPushUseCaseProvider, onboardingUseCaseProvider, campaignsRepositoryProvider, organizationRepositoryProvider, organizationLintRepositoryProvider, infoRepositoryProvider, favoritePlacesRepositoryProvider, locationRepositoryProvider, persistentStorageProvider, authHolderProvider, resourceManagerProvider, analyticsProvider, crashReporterProvider);
  }
}
