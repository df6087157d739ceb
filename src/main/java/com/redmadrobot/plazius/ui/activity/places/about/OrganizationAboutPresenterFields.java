package com.redmadrobot.plazius.ui.activity.places.about;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.places.PlacesPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of OrganizationAboutActivity.
 */
public class OrganizationAboutPresenterFields extends j_2<OrganizationAboutActivity> {

    @Override
    public List<a_2<OrganizationAboutActivity>> getPresenterFields() {
        List<a_2<OrganizationAboutActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new OrganizationAboutPresenterField());
        return fieldList;
    }

    public class OrganizationAboutPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((OrganizationAboutActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            // Unlike most siblings, the presenter is created here rather than by the activity.
            return createPresenter((OrganizationAboutActivity) target);
        }

        public OrganizationAboutPresenterField() {
            // The declared class PlacesPresenter must agree with both the cast and the created
            // instance.
            super("presenter", null, PlacesPresenter.class);
        }

        public void injectPresenter(OrganizationAboutActivity target, g_2 object) {
            // A value of any other presenter type throws ClassCastException here.
            target.presenter = (PlacesPresenter) object;
        }

        public g_2<?> createPresenter(OrganizationAboutActivity target) {
            // Every call yields a fresh PlacesPresenter; the activity has no say in its
            // construction.
            return new PlacesPresenter();
        }
    }
}
