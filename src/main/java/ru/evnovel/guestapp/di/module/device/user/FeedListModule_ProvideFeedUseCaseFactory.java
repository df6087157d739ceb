/*
 * Supplies a PersonalFeedUseCase by passing ten dependencies, read from providers at call time,
 * into FeedListModule.provideFeedUseCase. Its FeedRepository argument has the same type that the
 * FeedRepository factory in this package returns. The constructor and create only keep references,
 * so no dependency is created until get() runs. Each get() asks every provider and the module
 * again.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.EventDurationTracker;
import com.redmadrobot.evnovel.model.analytics.CrashReporter;
import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.evnovel.repository2.CampaignApi;
import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.FeedRepository;
import ru.evnovel.guestapp.repository.LocationRepository;
import ru.evnovel.guestapp.usecase.feed.PersonalFeedUseCase;

public final class FeedListModule_ProvideFeedUseCaseFactory implements Factory<PersonalFeedUseCase> {
  private final FeedListModule module;

  /**
   * The fields below hold Provider objects rather than resolved values. Every get() therefore uses
   * whatever instance each provider hands back at that moment, not one captured at construction.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<CampaignApi> campaignsRepositoryProvider;

  private final Provider<OrganizationWalletApi> organizationsListRepositoryProvider;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<UserApi> profileRepositoryProvider;

  private final Provider<EventDurationTracker> eventDurationTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  /**
   * Stores the module and the ten providers without calling any of them, so building this factory
   * creates no dependency.
   */
  public FeedListModule_ProvideFeedUseCaseFactory(
      FeedListModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<CampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationsListRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<UserApi> profileRepositoryProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.campaignsRepositoryProvider = campaignsRepositoryProvider;
    this.organizationsListRepositoryProvider = organizationsListRepositoryProvider;
    this.persistentStorageProvider = persistentStorageProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventDurationTrackerProvider = eventDurationTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public PersonalFeedUseCase get() {
    // Each get() resolves all ten providers in argument order, left to right, and then calls the
    // module. If any provider throws, the exception propagates before the module is reached. A
    // null result from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideFeedUseCase(
            feedRepositoryProvider.get(),
            campaignsRepositoryProvider.get(),
            organizationsListRepositoryProvider.get(),
            persistentStorageProvider.get(),
            locationRepositoryProvider.get(),
            resourceManagerProvider.get(),
            profileRepositoryProvider.get(),
            eventDurationTrackerProvider.get(),
            analyticsProvider.get(),
            crashReporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that forwards its arguments unchanged and in the same
   * order, returning the factory typed as Factory<PersonalFeedUseCase>.
   */
  public static Factory<PersonalFeedUseCase> create(
      FeedListModule module,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<CampaignApi> campaignsRepositoryProvider,
      Provider<OrganizationWalletApi> organizationsListRepositoryProvider,
      Provider<PersistentStorage> persistentStorageProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<UserApi> profileRepositoryProvider,
      Provider<EventDurationTracker> eventDurationTrackerProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new FeedListModule_ProvideFeedUseCaseFactory(
        module,
        feedRepositoryProvider,
        campaignsRepositoryProvider,
        organizationsListRepositoryProvider,
        persistentStorageProvider,
        locationRepositoryProvider,
        resourceManagerProvider,
        profileRepositoryProvider,
        eventDurationTrackerProvider,
        analyticsProvider,
        crashReporterProvider);
  }
}
