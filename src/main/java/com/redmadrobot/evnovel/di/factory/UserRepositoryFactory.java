/*
 * Produces a PaymentMethodApi through ProfileUseCaseFactory.createPaymentSourceRepository using an
 * ApiHolder<Api>, a PersistentStorage, a UserSession and a ResourceProvider. These are the UserApi
 * factory's inputs without the UploadApiHolder. The resulting type feeds the BindCardUseCase,
 * PaymentMethodsUseCase and ProfilePresenter factories in this package.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.PaymentMethodApi;
import com.redmadrobot.plazius.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<PaymentMethodApi> {
  private final ProfileUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  private final Provider<PersistentStorage> storage;

  private final Provider<UserSession> networkClient;

  /**
   * Provider of the ResourceProvider passed last to the module.
   */
  private final Provider<ResourceProvider> responseMapper;

  /**
   * No provider is resolved here, so constructing the factory has no effect on the providers.
   */
  public UserRepositoryFactory(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<UserSession> networkClient, Provider<ResourceProvider> responseMapper) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.storage = storage;
    this.networkClient = networkClient;
    this.responseMapper = responseMapper;
  }

  @Override
  public PaymentMethodApi get() {
    return provide();
  }

  /**
   * Resolves the providers left to right and calls the module every time. A null PaymentMethodApi
   * is rejected by checkNotNull with a NullPointerException.
   */
  public PaymentMethodApi provide() {
    return Preconditions.checkNotNull(module.createPaymentSourceRepository(apiHolder.get(), storage.get(), networkClient.get(), responseMapper.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentMethodApi> create(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder, Provider<PersistentStorage> storage,
      Provider<UserSession> networkClient, Provider<ResourceProvider> responseMapper) {
    return new UserRepositoryFactory(module, apiHolder, storage, networkClient, responseMapper);
  }
}
