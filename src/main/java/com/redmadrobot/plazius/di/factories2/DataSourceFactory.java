/*
 * Yields a CoachUseCase by feeding the SubscriptionApi from localDataSourceProvider into
 * CoachModule.provideCoachUseCase. get() and provideDataSourceBinding() are the same path, and
 * each call fetches from the provider and calls the module again, with nothing kept between calls.
 */
package com.redmadrobot.plazius.di.factories2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.redmadrobot.evnovel.repository2.SubscriptionApi;
import com.redmadrobot.evnovel.activevisit.coach.CoachUseCase;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<CoachUseCase> {
  private final CoachModule module;

  private final Provider<SubscriptionApi> localDataSourceProvider;

  public DataSourceFactory(CoachModule module,
      Provider<SubscriptionApi> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override public CoachUseCase get() {
    return provideDataSourceBinding();
  }

  public CoachUseCase provideDataSourceBinding() {
    // A null result throws a NullPointerException with the message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCoachUseCase(
                localDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoachUseCase> create(CoachModule module,
      Provider<SubscriptionApi> localDataSourceProvider) {
    return new DataSourceFactory(module, localDataSourceProvider);
  }
}
