/*
 * Builds the SberIdInteractor by passing a SberIdApi, FeatureToggles and an Android Context to
 * AppModule.createSberIdAuthUseCase. The SberIdApi argument has the type that
 * SessionRepositoryFactory2 produces. Nothing is resolved until get(), which delegates to
 * provideProfileService and repeats the full resolution on each call.
 */
package com.redmadrobot.plazius.di.factory;

import android.content.Context;

import com.redmadrobot.plazius.session.FeatureToggles;
import com.redmadrobot.plazius.sberid.SberIdInteractor;
import com.redmadrobot.evnovel.repository2.SberIdApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<SberIdInteractor> {
  private final AppModule module;

  private final Provider<SberIdApi> profileRepositoryProvider;

  /**
   * Supplies the FeatureToggles given as the second module argument.
   */
  private final Provider<FeatureToggles> analyticsProvider;

  private final Provider<Context> contextProvider;

  public ProfileServiceFactory(
      AppModule module,
      Provider<SberIdApi> profileRepositoryProvider,
      Provider<FeatureToggles> analyticsProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SberIdInteractor get() {
    return provideProfileService();
  }

  public SberIdInteractor provideProfileService() {
    // Resolution order is SberIdApi, then FeatureToggles, then Context. A null interactor is
    // rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.createSberIdAuthUseCase(
            profileRepositoryProvider.get(),
            analyticsProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point; the three providers stay unresolved until get().
   */
  public static Factory<SberIdInteractor> create(
      AppModule module,
      Provider<SberIdApi> profileRepositoryProvider,
      Provider<FeatureToggles> analyticsProvider,
      Provider<Context> contextProvider) {
    return new ProfileServiceFactory(module, profileRepositoryProvider, analyticsProvider, contextProvider);
  }
}
