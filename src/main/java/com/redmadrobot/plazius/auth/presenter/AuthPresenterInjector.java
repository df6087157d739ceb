package com.redmadrobot.plazius.auth.presenter;

import dagger.MembersInjector;

import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;

/**
 * Writes the country code use case straight into the presenter's field, replacing any earlier
 * value.
 */
public final class AuthPresenterInjector implements MembersInjector<CountryCodesPresenter> {
    public static void inject(CountryCodesPresenter presenter, CountryCodeUseCase countryCodesUseCase) {
        presenter.countryCodesUseCase = countryCodesUseCase;
    }
}
