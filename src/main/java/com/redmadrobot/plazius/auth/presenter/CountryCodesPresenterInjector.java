/*
 * Dagger members injector for CountryCodesPresenter. create wraps a provider, injectMembers takes
 * one CountryCodeUseCase from it on each call, and the static inject writes that value straight
 * into the presenter's field, so the field must not be private.
 */
package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;

import javax.inject.Provider;

/**
 * Sets the injected fields of CountryCodesPresenter, which is created outside the graph.
 */
public final class CountryCodesPresenterInjector implements MembersInjector<CountryCodesPresenter> {
  /**
   * This provider is asked on every injectMembers call, so each presenter gets whatever instance
   * the provider hands out at that moment.
   */
  private final Provider<CountryCodeUseCase> countryCodesUseCaseProvider;

  public CountryCodesPresenterInjector(Provider<CountryCodeUseCase> countryCodesUseCaseProvider) {
    this.countryCodesUseCaseProvider = countryCodesUseCaseProvider;
  }

  public static MembersInjector<CountryCodesPresenter> create(Provider<CountryCodeUseCase> countryCodesUseCaseProvider) {
    return new CountryCodesPresenterInjector(countryCodesUseCaseProvider);
  }

  @Override
  public void injectMembers(CountryCodesPresenter instance) {
    inject(instance, countryCodesUseCaseProvider.get());
  }

  /**
   * Can also be called with a ready use case, which skips the provider.
   */
  public static void inject(CountryCodesPresenter instance, CountryCodeUseCase countryCodesUseCase) {
    instance.countryCodesUseCase = countryCodesUseCase;
  }
}
