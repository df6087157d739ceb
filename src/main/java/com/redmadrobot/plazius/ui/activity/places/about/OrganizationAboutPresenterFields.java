/*
 * Registers the one presenter used by OrganizationAboutActivity with the MVP library. Unlike most
 * binders here, providePresenter does not call the activity. It builds a fresh PlacesPresenter
 * through its no-argument constructor, so the activity cannot pass creation arguments. bind then
 * casts the instance and stores it in the activity's presenter field.
 */
package com.redmadrobot.plazius.ui.activity.places.about;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.places.PlacesPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAboutPresenterFields extends PresenterBinder<OrganizationAboutActivity> {

    @Override
    public List<PresenterField<OrganizationAboutActivity>> getPresenterFields() {
        List<PresenterField<OrganizationAboutActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new OrganizationAboutPresenterField());
        return fieldList;
    }

    public class OrganizationAboutPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((OrganizationAboutActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            // Delegates to the local createPresenter below rather than to the target, so the
            // target is not used at all.
            return createPresenter((OrganizationAboutActivity) target);
        }

        public OrganizationAboutPresenterField() {
            // The declared class PlacesPresenter is the same type that createPresenter builds and
            // injectPresenter casts to, so the three stay consistent.
            super("presenter", PresenterType.LOCAL, null, PlacesPresenter.class);
        }

        public void injectPresenter(OrganizationAboutActivity target, MvpPresenter object) {
            target.presenter = (PlacesPresenter) object;
        }

        public MvpPresenter<?> createPresenter(OrganizationAboutActivity target) {
            // Each call yields a new instance. Reuse across calls depends only on how the library
            // caches the result.
            return new PlacesPresenter();
        }
    }
}
