/*
 * Hands Dagger a FeatureToggles object built by AppModule.provideAppConfigManager from a
 * GsonFactory. The GsonFactory is resolved only inside provide, once per call, and the result is
 * checked for null.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class GsonConverterFactory2 implements dagger.internal.Factory<com.redmadrobot.plazius.session.FeatureToggles> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider;

  public GsonConverterFactory2(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  @Override
  public com.redmadrobot.plazius.session.FeatureToggles get() {
    return provide();
  }

  public com.redmadrobot.plazius.session.FeatureToggles provide() {
    // A null FeatureToggles from the module throws NullPointerException here. Nothing is stored,
    // so a repeated get() calls the module again.
    return dagger.internal.Preconditions.checkNotNull(module.provideAppConfigManager(gsonFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.redmadrobot.plazius.session.FeatureToggles> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.GsonFactory> gsonFactoryProvider) {
    return new GsonConverterFactory2(module, gsonFactoryProvider);
  }
}
