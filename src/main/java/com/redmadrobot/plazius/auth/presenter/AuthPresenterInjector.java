/*
 * Fills a CountryCodesPresenter's countryCodesUseCase field from the provider passed to the
 * constructor. injectMembers asks that provider once per call and hands the value to the static
 * inject, which can also be called without an injector.
 */
package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;

public final class AuthPresenterInjector implements MembersInjector<CountryCodesPresenter> {

  private final javax.inject.Provider<CountryCodeUseCase> countryCodesUseCaseProvider;

  public AuthPresenterInjector(javax.inject.Provider<CountryCodeUseCase> countryCodesUseCaseProvider) {
    this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
  }

  @Override
  public void injectMembers(CountryCodesPresenter instance) {
    inject(instance, countryCodesUseCaseProvider.get());
  }

    /**
     * Plain field write with no null check, so a null from the provider is stored as is.
     */
    public static void inject(CountryCodesPresenter presenter, CountryCodeUseCase countryCodesUseCase) {
        presenter.countryCodesUseCase = countryCodesUseCase;
    }
}
