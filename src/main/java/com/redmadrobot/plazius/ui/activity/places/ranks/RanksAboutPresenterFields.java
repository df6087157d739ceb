/*
 * Lets the MVP library place a RanksAboutPresenter into RanksAboutActivity. The binder declares
 * one slot under the tag "presenter". providePresenter calls the activity's createPresenter. bind
 * casts the instance the library supplies and writes it into the activity's presenter field. Until
 * bind runs, that field holds whatever the activity initialised it to.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter;

import java.util.ArrayList;
import java.util.List;

public class RanksAboutPresenterFields extends PresenterBinder<RanksAboutActivity> {

    @Override
    public List<PresenterField<RanksAboutActivity>> getPresenterFields() {
        List<PresenterField<RanksAboutActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new RanksAboutPresenterField());
        // One slot, one entry: adding a second presenter to the activity needs a second field
        // class added here.
        return fieldList;
    }

    public class RanksAboutPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((RanksAboutActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((RanksAboutActivity) target);
        }

        public RanksAboutPresenterField() {
            // The LOCAL scope and null id match the other single-presenter screens, and
            // RanksAboutPresenter.class matches the cast below.
            super("presenter", PresenterType.LOCAL, null, RanksAboutPresenter.class);
        }

        public void injectPresenter(RanksAboutActivity target, MvpPresenter object) {
            target.presenter = (RanksAboutPresenter) object;
        }

        public MvpPresenter<?> getPresenter(RanksAboutActivity target) {
            // The library treats the activity's createPresenter result as the new presenter.
            return target.createPresenter();
        }
    }
}
