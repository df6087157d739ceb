/*
 * Yields a PaymentMethodsUseCase by passing the single PaymentMethodApi from its provider to
 * ProfileUseCaseFactory.createPaymentSourceDetailsUseCase.
 */
package com.redmadrobot.evnovel.di.factory;

import com.redmadrobot.plazius.profile.presenter.PaymentMethodsUseCase;
import com.redmadrobot.evnovel.repository2.PaymentMethodApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsInteractorFactory implements Factory<PaymentMethodsUseCase> {
  private final ProfileUseCaseFactory module;

  private final Provider<PaymentMethodApi> userRepository;

  /**
   * Stores both references unchecked, so a null module or provider only fails later, in provide().
   */
  public SettingsInteractorFactory(ProfileUseCaseFactory module,
      Provider<PaymentMethodApi> userRepository) {
    this.module = module;
    this.userRepository = userRepository;
  }

  @Override
  public PaymentMethodsUseCase get() {
    return provide();
  }

  /**
   * Does one provider lookup and one module call per invocation and retains no instance. A null
   * result is converted into a NullPointerException.
   */
  public PaymentMethodsUseCase provide() {
    return Preconditions.checkNotNull(module.createPaymentSourceDetailsUseCase(userRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator equivalent to the constructor.
   */
  public static Factory<PaymentMethodsUseCase> create(ProfileUseCaseFactory module,
      Provider<PaymentMethodApi> userRepository) {
    return new SettingsInteractorFactory(module, userRepository);
  }
}
