package com.redmadrobot.plazius.auth.presenter;

import a.a_2;

import com.redmadrobot.evnovel.auth.validation.CountryCodeUseCase;

/**
 * Writes the country code use case straight into the presenter's field, replacing any earlier
 * value.
 */
public final class AuthPresenterInjector implements a_2<CountryCodesPresenter> {
    public static void inject(CountryCodesPresenter presenter, CountryCodeUseCase countryCodesUseCase) {
        presenter.countryCodesUseCase = countryCodesUseCase;
    }
}
