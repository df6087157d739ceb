/*
 * Supplies a CountryCodesPresenter to AuthorizationCountryCodesActivity. getPresenterFields
 * returns a one-element list holding CountryCodesPresenterField. That descriptor's
 * providePresenter constructs the presenter, and its bind assigns it to countryCodesPresenter.
 * Binders that ask the activity to create the presenter need the activity here; this one needs
 * nothing from it.
 */
package com.redmadrobot.evnovel.ui.activity.auth;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationCountryCodesPresenters extends PresenterBinder<AuthorizationCountryCodesActivity> {

    @Override
    public List<PresenterField<AuthorizationCountryCodesActivity>> getPresenterFields() {
        List<PresenterField<AuthorizationCountryCodesActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CountryCodesPresenterField());

        return presenterFields;
    }

    public class CountryCodesPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((AuthorizationCountryCodesActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((AuthorizationCountryCodesActivity) target);
        }

        public CountryCodesPresenterField() {
            // The tag "countryCodesPresenter" equals the name of the field that setPresenter
            // assigns; LOCAL scope with a null presenter id.
            super("countryCodesPresenter", PresenterType.LOCAL, null, CountryCodesPresenter.class);
        }

        public void setPresenter(AuthorizationCountryCodesActivity ui, MvpPresenter presenter) {
            ui.countryCodesPresenter = (CountryCodesPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(AuthorizationCountryCodesActivity ui) {
            // The ui argument is ignored; every call returns a new CountryCodesPresenter built
            // with its no-argument constructor.
            return new CountryCodesPresenter();
        }
    }
}
