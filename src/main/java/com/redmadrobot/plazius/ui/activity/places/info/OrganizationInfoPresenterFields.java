package com.redmadrobot.plazius.ui.activity.places.info;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of OrganizationInfoActivity; the list always holds exactly
 * one entry.
 */
public class OrganizationInfoPresenterFields extends j_2<OrganizationInfoActivity> {

    @Override
    public List<a_2<OrganizationInfoActivity>> getPresenterFields() {
        List<a_2<OrganizationInfoActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new OrganizationInfoPresenterField());
        return fieldList;
    }

    public class OrganizationInfoPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((OrganizationInfoActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((OrganizationInfoActivity) target);
        }

        public OrganizationInfoPresenterField() {
            // "presenter" must match the field assigned in injectPresenter and the class used in
            // its cast.
            super("presenter", null, OrganizationInfoPresenter.class);
        }

        public void injectPresenter(OrganizationInfoActivity target, g_2 object) {
            // Throws ClassCastException if the bound object is not an OrganizationInfoPresenter.
            target.presenter = (OrganizationInfoPresenter) object;
        }

        public g_2<?> getPresenter(OrganizationInfoActivity target) {
            // The activity builds its own presenter.
            return target.createPresenter();
        }
    }
}
