package com.redmadrobot.evnovel.ui.activity.auth;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.auth.presenter.CountryCodesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of AuthorizationCountryCodesActivity.
 */
public class AuthorizationCountryCodesPresenters extends j_2<AuthorizationCountryCodesActivity> {

    @Override
    public List<a_2<AuthorizationCountryCodesActivity>> getPresenterFields() {
        List<a_2<AuthorizationCountryCodesActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CountryCodesPresenterField());

        return presenterFields;
    }

    public class CountryCodesPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((AuthorizationCountryCodesActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((AuthorizationCountryCodesActivity) target);
        }

        public CountryCodesPresenterField() {
            // Tagged "countryCodesPresenter", keyed to the CountryCodesPresenter type that bind
            // casts to.
            super("countryCodesPresenter", null, CountryCodesPresenter.class);
        }

        public void setPresenter(AuthorizationCountryCodesActivity ui, g_2 presenter) {
            ui.presenter = (CountryCodesPresenter) presenter;
        }

        public g_2<?> getPresenter(AuthorizationCountryCodesActivity ui) {
            // Created without arguments, so no activity state is passed in at creation.
            return new CountryCodesPresenter();
        }
    }
}
