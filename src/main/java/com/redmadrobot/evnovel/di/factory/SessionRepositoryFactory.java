/*
 * Builds a UserApi through ProfileUseCaseFactory.createProfileRepository from five inputs: an
 * ApiHolder<Api>, an UploadApiHolder<UploadApi>, a PersistentStorage, a UserSession and a
 * ResourceProvider. No other factory in this package takes an UploadApiHolder. UserApi is an input
 * to the ProfilePresenter, SendFeedbackUseCase and ProfileUseCase factories in this package.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;
import com.redmadrobot.plazius.network.UploadApi;
import com.redmadrobot.evnovel.network.UploadApiHolder;
import com.redmadrobot.plazius.push.ResourceProvider;
import com.redmadrobot.evnovel.repository2.UserApi;
import com.redmadrobot.plazius.session.UserSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionRepositoryFactory implements Factory<UserApi> {
  private final ProfileUseCaseFactory module;

  private final Provider<ApiHolder<Api>> apiHolder;

  /**
   * Provider of the UploadApiHolder, passed to the module second, right after the ApiHolder<Api>.
   */
  private final Provider<UploadApiHolder<UploadApi>> uploadApiHolder;

  private final Provider<PersistentStorage> storage;

  private final Provider<UserSession> networkClient;

  private final Provider<ResourceProvider> responseMapper;

  public SessionRepositoryFactory(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UploadApiHolder<UploadApi>> uploadApiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> networkClient,
      Provider<ResourceProvider> responseMapper) {
    this.module = module;
    this.apiHolder = apiHolder;
    this.uploadApiHolder = uploadApiHolder;
    this.storage = storage;
    this.networkClient = networkClient;
    this.responseMapper = responseMapper;
  }

  @Override
  public UserApi get() {
    return provide();
  }

  /**
   * Resolves the five providers in declaration order on each call, and the module runs every time
   * with nothing cached. A null return raises a NullPointerException with the message below.
   */
  public UserApi provide() {
    return Preconditions.checkNotNull(module.createProfileRepository(apiHolder.get(), uploadApiHolder.get(), storage.get(), networkClient.get(), responseMapper.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(ProfileUseCaseFactory module,
      Provider<ApiHolder<Api>> apiHolder,
      Provider<UploadApiHolder<UploadApi>> uploadApiHolder,
      Provider<PersistentStorage> storage, Provider<UserSession> networkClient,
      Provider<ResourceProvider> responseMapper) {
    return new SessionRepositoryFactory(module, apiHolder, uploadApiHolder, storage, networkClient, responseMapper);
  }
}
