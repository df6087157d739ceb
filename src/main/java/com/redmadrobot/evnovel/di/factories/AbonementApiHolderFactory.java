/*
 * Supplies an ApiHolder for AbonementApi to Dagger. Each request reads an ApiFactory and a
 * SessionHost from their providers and hands both to AppModule.provideAbonementApi, rejecting a
 * null result. No holder is kept here, so how often one is built depends on the module method and
 * on how often get() is called.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class AbonementApiHolderFactory implements dagger.internal.Factory<com.redmadrobot.plazius.network.ApiHolder<ru.evnovel.guestapp.network.api.AbonementApi>> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  /**
   * Read on each provide call rather than in the constructor, so building this factory does not
   * resolve its dependencies.
   */
  private final Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider;

  private final Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider;

  public AbonementApiHolderFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public com.redmadrobot.plazius.network.ApiHolder<ru.evnovel.guestapp.network.api.AbonementApi> get() {
    return provide();
  }

  public com.redmadrobot.plazius.network.ApiHolder<ru.evnovel.guestapp.network.api.AbonementApi> provide() {
    // Java evaluates the arguments left to right, so the ApiFactory is fetched before the
    // SessionHost. A null from the module throws NullPointerException with the message in this
    // call instead of reaching a consumer.
    return dagger.internal.Preconditions.checkNotNull(module.provideAbonementApi(apiFactoryProvider.get(), credentialsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static dagger.internal.Factory<com.redmadrobot.plazius.network.ApiHolder<ru.evnovel.guestapp.network.api.AbonementApi>> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    return new AbonementApiHolderFactory(module, apiFactoryProvider, credentialsProvider);
  }
}
