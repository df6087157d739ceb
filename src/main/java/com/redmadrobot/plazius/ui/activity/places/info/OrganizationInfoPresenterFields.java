/*
 * Connects OrganizationInfoActivity to its OrganizationInfoPresenter through the MVP library's
 * binder. The single field in getPresenterFields describes the slot. providePresenter calls the
 * activity's createPresenter to obtain an instance. bind casts the instance the library supplies
 * and assigns it to the activity's presenter field. Renaming or retyping that activity field means
 * changing the cast and the class argument here too.
 */
package com.redmadrobot.plazius.ui.activity.places.info;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.organization.info.OrganizationInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrganizationInfoPresenterFields extends PresenterBinder<OrganizationInfoActivity> {

    @Override
    public List<PresenterField<OrganizationInfoActivity>> getPresenterFields() {
        List<PresenterField<OrganizationInfoActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new OrganizationInfoPresenterField());
        // The list always holds exactly one field, because the activity has one presenter slot.
        return fieldList;
    }

    public class OrganizationInfoPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((OrganizationInfoActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((OrganizationInfoActivity) target);
        }

        public OrganizationInfoPresenterField() {
            // LOCAL scope with a null id ties the stored presenter to this screen instead of
            // sharing it under an explicit id.
            super("presenter", PresenterType.LOCAL, null, OrganizationInfoPresenter.class);
        }

        public void injectPresenter(OrganizationInfoActivity target, MvpPresenter object) {
            target.presenter = (OrganizationInfoPresenter) object;
        }

        public MvpPresenter<?> getPresenter(OrganizationInfoActivity target) {
            // The activity's factory method decides how the presenter is constructed.
            return target.createPresenter();
        }
    }
}
