/*
 * Creates a GoodsUrlsUseCase by passing a WebOrderRepository and a ResourceProvider to
 * GoodsUrlsModule.provideGoodsUrlsUseCase. The repository type is the one the
 * WebOrderRepositoryModule factory produces. Several web-order use-case factories take the
 * resulting use case as their first input. Nothing is kept between calls.
 */
package ru.evnovel.guestapp.di.module.device.user.weborder.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.WebOrderRepository;
import ru.evnovel.guestapp.usecase.user.web_order.GoodsUrlsUseCase;

public final class GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory implements Factory<GoodsUrlsUseCase> {
  private final GoodsUrlsModule module;

  private final Provider<WebOrderRepository> webOrderRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory(GoodsUrlsModule module,
      Provider<WebOrderRepository> webOrderRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    this.module = module;
    this.webOrderRepositoryProvider = webOrderRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public GoodsUrlsUseCase get() {
    // The repository is resolved before the resource provider. A null from the module is rejected
    // with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        module.provideGoodsUrlsUseCase(webOrderRepositoryProvider.get(), resourceManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method does the same job as the constructor. A null provider is accepted here and
   * fails only when get() runs.
   */
  public static Factory<GoodsUrlsUseCase> create(GoodsUrlsModule module,
      Provider<WebOrderRepository> webOrderRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider) {
    return new GoodsUrlsModule_ProvideGoodsUrlsUseCaseFactory(module, webOrderRepositoryProvider, resourceManagerProvider);
  }
}
