/*
 * Supplies a PreChequeUseCase by asking the stored OrderApi provider for a value and passing it to
 * PreChequeModule.providePreChequeUseCase. A null result is rejected with a NullPointerException.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.evnovel.repository2.OrderApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase;

public final class PreChequeModule_ProvidePreChequeUseCaseFactory
    implements Factory<PreChequeUseCase> {
  private final PreChequeModule module;

  /**
   * Holds an OrderApi source, not a repository as the name suggests; get queries it once on each
   * call.
   */
  private final Provider<OrderApi> updatingRepositoryProvider;

  public PreChequeModule_ProvidePreChequeUseCaseFactory(PreChequeModule module,
      Provider<OrderApi> updatingRepositoryProvider) {
    this.module = module;
    this.updatingRepositoryProvider = updatingRepositoryProvider;
  }

  @Override
  public PreChequeUseCase get() {
    return checkNotNull(module.providePreChequeUseCase(updatingRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that does not check its arguments, so a null module only
   * fails later, inside get.
   */
  public static Factory<PreChequeUseCase> create(PreChequeModule module,
      Provider<OrderApi> updatingRepositoryProvider) {
    return new PreChequeModule_ProvidePreChequeUseCaseFactory(module, updatingRepositoryProvider);
  }
}
