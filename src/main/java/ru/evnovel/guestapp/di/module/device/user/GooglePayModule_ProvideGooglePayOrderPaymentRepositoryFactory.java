/*
 * Supplies a GooglePayOrderPaymentRepository built by GooglePayModule from the API holder and the
 * user session, both taken from providers when get() runs. The repository built here has the type
 * that GooglePayModule_ProvideGooglePayOrderPaymentUseCaseFactory takes as its first dependency.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.plazius.session.UserSession;
import com.redmadrobot.evnovel.network.Api;
import com.redmadrobot.plazius.network.ApiHolder;

import javax.inject.Provider;

import ru.evnovel.guestapp.repository.payment.GooglePayOrderPaymentRepository;

public final class GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory implements Factory<GooglePayOrderPaymentRepository> {
  private final GooglePayModule module;

  private final Provider<ApiHolder<Api>> apiProvider;

  private final Provider<UserSession> authHolderProvider;

  public GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory(
      GooglePayModule module,
      Provider<ApiHolder<Api>> apiProvider,
      Provider<UserSession> authHolderProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authHolderProvider = authHolderProvider;
  }

  @Override
  public GooglePayOrderPaymentRepository get() {
    // The API holder is read before the session. A null repository from the module becomes a
    // NullPointerException with the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideGooglePayOrderPaymentRepository(apiProvider.get(), authHolderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GooglePayOrderPaymentRepository> create(GooglePayModule module,
      Provider<ApiHolder<Api>> apiProvider, Provider<UserSession> authHolderProvider) {
    return new GooglePayModule_ProvideGooglePayOrderPaymentRepositoryFactory(module, apiProvider, authHolderProvider);
  }
}
