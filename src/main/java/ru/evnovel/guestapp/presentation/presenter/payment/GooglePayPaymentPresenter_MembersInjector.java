/*
 * Sets the two injectable fields of a GooglePayPaymentPresenter after it has been constructed.
 * injectMembers reads the payment use case and the resource provider from their providers and
 * writes them into the presenter's useCase and resourceManager fields through the static setters.
 */
package ru.evnovel.guestapp.presentation.presenter.payment;

import dagger.MembersInjector;

import com.redmadrobot.plazius.push.ResourceProvider;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentUseCase;

@SuppressWarnings("WeakerAccess")
public final class GooglePayPaymentPresenter_MembersInjector
  implements MembersInjector<GooglePayPaymentPresenter> {
  private final Provider<GooglePayPaymentUseCase> useCaseProvider;

  private final Provider<ResourceProvider> resourceManagerProvider;

  public GooglePayPaymentPresenter_MembersInjector(
    Provider<GooglePayPaymentUseCase> useCaseProvider,
    Provider<ResourceProvider> resourceManagerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<GooglePayPaymentPresenter> create(
    Provider<GooglePayPaymentUseCase> useCaseProvider,
    Provider<ResourceProvider> resourceManagerProvider) {
    return new GooglePayPaymentPresenter_MembersInjector(useCaseProvider, resourceManagerProvider);
  }

  @Override
  public void injectMembers(GooglePayPaymentPresenter instance) {
    // The use case is assigned before the resource provider. Each call fetches values from both
    // providers again and overwrites whatever the fields held.
    injectUseCase(instance, useCaseProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  /**
   * Lets a caller set the field directly with an instance already in hand, bypassing the stored
   * provider.
   */
  public static void injectUseCase(GooglePayPaymentPresenter instance, GooglePayPaymentUseCase useCase) {
    instance.useCase = useCase;
  }

  public static void injectResourceManager(
    GooglePayPaymentPresenter instance, ResourceProvider resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
