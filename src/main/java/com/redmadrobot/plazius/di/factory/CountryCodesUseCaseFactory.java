/*
 * Supplies the CountryCodeUseCase by passing a CountryApi, the type CountryCodesRepositoryFactory
 * produces, into AppModule.createCountryCodesUseCase. The constructor and create() just hold the
 * provider; each get() resolves it and calls the module again.
 */
package com.redmadrobot.plazius.di.factory;

import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;
import com.redmadrobot.evnovel.repository2.CountryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CountryCodesUseCaseFactory implements Factory<CountryCodeUseCase> {
  private final AppModule module;

  private final Provider<CountryApi> countryCodesRepositoryProvider;

  public CountryCodesUseCaseFactory(AppModule module,
      Provider<CountryApi> countryCodesRepositoryProvider) {
    this.module = module;
    this.countryCodesRepositoryProvider = countryCodesRepositoryProvider;
  }

  @Override
  public CountryCodeUseCase get() {
    return provideCountryCodesUseCase();
  }

  public CountryCodeUseCase provideCountryCodesUseCase() {
    // Null from the module is not let through: the precondition throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.createCountryCodesUseCase(countryCodesRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountryCodeUseCase> create(AppModule module,
      Provider<CountryApi> countryCodesRepositoryProvider) {
    return new CountryCodesUseCaseFactory(module, countryCodesRepositoryProvider);
  }
}
