/*
 * Produces an EnterPromocodeUseCase from three inputs: the promocode repository, a
 * ResourceProvider and an AnalyticsTracker, each taken from its own Provider. All three are handed
 * to EnterPromocodeModule.provideEnterPromocodeUseCase. The repository type is the one the sibling
 * repository factory builds. No instance is cached here, so each get() resolves the inputs again.
 */
package ru.evnovel.guestapp.di.module.device.user.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.analytics.AnalyticsTracker;
import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.promocode.EnterPromocodeRepository;
import ru.evnovel.guestapp.usecase.promocode.EnterPromocodeUseCase;

public final class EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory implements Factory<EnterPromocodeUseCase> {
  private final EnterPromocodeModule module;

  private final Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory(EnterPromocodeModule module,
      Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.enterPromocodeRepositoryProvider = enterPromocodeRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EnterPromocodeUseCase get() {
    // Java evaluates arguments left to right, so the repository is resolved before the resource
    // and analytics objects. A null from the module is turned into a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideEnterPromocodeUseCase(enterPromocodeRepositoryProvider.get(), resourceManagerProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is equivalent to calling the constructor directly. It takes no copies and does no
   * validation, so the exact Provider objects given here are the ones queried on each get().
   */
  public static Factory<EnterPromocodeUseCase> create(EnterPromocodeModule module,
      Provider<EnterPromocodeRepository> enterPromocodeRepositoryProvider,
      Provider<ResourceProvider> resourceManagerProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new EnterPromocodeModule_ProvideEnterPromocodeUseCaseFactory(module, enterPromocodeRepositoryProvider, resourceManagerProvider, analyticsProvider);
  }
}
