/*
 * Builds the OnboardingUseCase from a PersistentStorage and FeatureToggles taken from their
 * providers when get() is called, and leaves construction to
 * OnboardingStateModule.provideOnboardingUseCase. The providers are stored at construction and not
 * resolved until get(). Both dependencies therefore need to be buildable only at the first
 * request, not when the factory is made.
 */
package ru.evnovel.guestapp.di.module.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.redmadrobot.evnovel.model.storage.PersistentStorage;
import com.redmadrobot.plazius.session.FeatureToggles;

import javax.inject.Provider;

import ru.evnovel.guestapp.usecase.onboarding.OnboardingUseCase;

public final class OnboardingStateModule_ProvideOnboardingUseCaseFactory implements Factory<OnboardingUseCase> {
  private final OnboardingStateModule module;

  private final Provider<PersistentStorage> persistentStorageProvider;

  private final Provider<FeatureToggles> appConfigManagerProvider;

  public OnboardingStateModule_ProvideOnboardingUseCaseFactory(OnboardingStateModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<FeatureToggles> appConfigManagerProvider) {
    this.module = module;
    this.persistentStorageProvider = persistentStorageProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public OnboardingUseCase get() {
    // Storage is resolved before the toggles because arguments are evaluated left to right; if
    // either provider throws, the module method is not reached. A null use case fails with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOnboardingUseCase(persistentStorageProvider.get(), appConfigManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnboardingUseCase> create(OnboardingStateModule module, Provider<PersistentStorage> persistentStorageProvider, Provider<FeatureToggles> appConfigManagerProvider) {
    return new OnboardingStateModule_ProvideOnboardingUseCaseFactory(module, persistentStorageProvider, appConfigManagerProvider);
  }
}
