/*
 * Builds a SignAgreementsUseCase from an OnboardingUseCase and a SettingsApi and passes both to
 * SignAgreementsModule.provideSignAgreementUseCase. Both inputs are fetched from stored providers
 * only when get is called. Because one input is itself a use case, asking the onboarding provider
 * may build that use case first.
 */
package ru.evnovel.guestapp.di.module.device.user;

import dagger.internal.Factory;
import static dagger.internal.Preconditions.checkNotNull;

import com.redmadrobot.evnovel.repository2.SettingsApi;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;
import ru.evnovel.guestapp.usecase.start.SignAgreementsUseCase;

public final class SignAgreementsModule_ProvideSignAgreementUseCaseFactory
    implements Factory<SignAgreementsUseCase> {
  private final SignAgreementsModule module;

  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  /**
   * Supplies the SettingsApi passed second to the module method, despite the info-repository name.
   */
  private final Provider<SettingsApi> infoRepositoryProvider;

  public SignAgreementsModule_ProvideSignAgreementUseCaseFactory(SignAgreementsModule module,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<SettingsApi> infoRepositoryProvider) {
    this.module = module;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public SignAgreementsUseCase get() {
    // The onboarding use case is fetched before the settings API. A null result from the module
    // throws a NullPointerException.
    return checkNotNull(module.provideSignAgreementUseCase(onboardingUseCaseProvider.get(), infoRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignAgreementsUseCase> create(SignAgreementsModule module,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<SettingsApi> infoRepositoryProvider) {
    return new SignAgreementsModule_ProvideSignAgreementUseCaseFactory(module,
        onboardingUseCaseProvider, infoRepositoryProvider);
  }
}
