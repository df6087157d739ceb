/*
 * Supplies an UploadApiHolder for UploadApi to Dagger by calling AppModule.provideUploadApi with
 * an ApiFactory and a SessionHost, the same two inputs AbonementApiHolderFactory uses for its
 * holder. Both are pulled from providers only inside provide, and the result is not cached.
 */
package com.redmadrobot.evnovel.di.factories;

import javax.inject.Provider;

public final class UploadApiHolderFactory implements dagger.internal.Factory<com.redmadrobot.evnovel.network.UploadApiHolder<com.redmadrobot.plazius.network.UploadApi>> {
  private final com.redmadrobot.evnovel.di.factories.AppModule module;

  private final Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider;

  /**
   * Yields the SessionHost given as the module's second argument.
   */
  private final Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider;

  public UploadApiHolderFactory(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    this.module = module;
    this.apiFactoryProvider = apiFactoryProvider;
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public com.redmadrobot.evnovel.network.UploadApiHolder<com.redmadrobot.plazius.network.UploadApi> get() {
    return provide();
  }

  public com.redmadrobot.evnovel.network.UploadApiHolder<com.redmadrobot.plazius.network.UploadApi> provide() {
    // The ApiFactory is read before the SessionHost. A null holder from the module throws
    // NullPointerException with the message in this call.
    return dagger.internal.Preconditions.checkNotNull(module.provideUploadApi(apiFactoryProvider.get(), credentialsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, and its arguments are not checked for null.
   */
  public static dagger.internal.Factory<com.redmadrobot.evnovel.network.UploadApiHolder<com.redmadrobot.plazius.network.UploadApi>> create(com.redmadrobot.evnovel.di.factories.AppModule module, Provider<com.redmadrobot.plazius.network.ApiFactory> apiFactoryProvider, Provider<com.redmadrobot.plazius.session.host.SessionHost> credentialsProvider) {
    return new UploadApiHolderFactory(module, apiFactoryProvider, credentialsProvider);
  }
}
