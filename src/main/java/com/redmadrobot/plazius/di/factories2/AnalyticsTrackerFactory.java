/*
 * Supplies a BottomBarTabSourceContract by handing a ResourceProvider and a FeatureToggles, each
 * pulled from its own Provider, to ConfigModule.provideResourceConfig. The module and both
 * providers are fixed at construction. get() and provideAnalyticsTracker() take the same path and
 * no result is cached, so every call reaches both providers and the module again.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.navigation3.BottomBarTabSourceContract;
import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.push.ResourceProvider;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<BottomBarTabSourceContract> {
  private final ConfigModule module;

  private final Provider<ResourceProvider> trackerCacheProvider;

  private final Provider<FeatureToggles> settingsCacheProvider;

  public AnalyticsTrackerFactory(ConfigModule module,
      Provider<ResourceProvider> trackerCacheProvider,
      Provider<FeatureToggles> settingsCacheProvider) {
    this.module = module;
    this.trackerCacheProvider = trackerCacheProvider;
    this.settingsCacheProvider = settingsCacheProvider;
  }

  @Override public BottomBarTabSourceContract get() {
    return provideAnalyticsTracker();
  }

  public BottomBarTabSourceContract provideAnalyticsTracker() {
    // Both provider values are fetched left to right before the module method runs. A null result
    // throws a NullPointerException carrying the message, so callers never receive null from here.
    return Preconditions.checkNotNull(
        module.provideResourceConfig(
                trackerCacheProvider.get(), 
                settingsCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BottomBarTabSourceContract> create(ConfigModule module,
      Provider<ResourceProvider> trackerCacheProvider,
      Provider<FeatureToggles> settingsCacheProvider) {
    return new AnalyticsTrackerFactory(module, trackerCacheProvider, settingsCacheProvider);
  }
}
