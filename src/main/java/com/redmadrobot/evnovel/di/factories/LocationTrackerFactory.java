/*
 * Wraps AppModule.provideLocationTracker as a Dagger factory with no dependencies of its own. Each
 * get() calls the module afresh.
 */
package com.redmadrobot.evnovel.di.factories;

public final class LocationTrackerFactory implements dagger.internal.Factory<ru.evnovel.guestapp.data_providers.location.LocationTracker> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  public LocationTrackerFactory(com.redmadrobot.evnovel.di.factories.AppModule module) {
    this.module = module;
  }

  @Override
  public ru.evnovel.guestapp.data_providers.location.LocationTracker get() {
    return provide();
  }

  public ru.evnovel.guestapp.data_providers.location.LocationTracker provide() {
    // If the module yields null, checkNotNull throws NullPointerException carrying the message in
    // this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideLocationTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<ru.evnovel.guestapp.data_providers.location.LocationTracker> create(com.redmadrobot.evnovel.di.factories.AppModule module) {
    // Does not validate the module argument, so a null module fails only on the first provide.
    return new LocationTrackerFactory(module);
  }
}
