package com.redmadrobot.plazius.ui.activity.places.ranks;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.presenter.organization.settings.RanksAboutPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of RanksAboutActivity; the list always holds exactly one
 * entry.
 */
public class RanksAboutPresenterFields extends j_2<RanksAboutActivity> {

    @Override
    public List<a_2<RanksAboutActivity>> getPresenterFields() {
        List<a_2<RanksAboutActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new RanksAboutPresenterField());
        return fieldList;
    }

    public class RanksAboutPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((RanksAboutActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((RanksAboutActivity) target);
        }

        public RanksAboutPresenterField() {
            // "presenter" must match the field assigned in injectPresenter and the class used in
            // its cast.
            super("presenter", null, RanksAboutPresenter.class);
        }

        public void injectPresenter(RanksAboutActivity target, g_2 object) {
            // Throws ClassCastException if the bound object is not a RanksAboutPresenter.
            target.presenter = (RanksAboutPresenter) object;
        }

        public g_2<?> getPresenter(RanksAboutActivity target) {
            // The activity supplies the presenter instance.
            return target.createPresenter();
        }
    }
}
