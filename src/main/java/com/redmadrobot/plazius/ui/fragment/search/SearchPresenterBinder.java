/*
 * Binds an OrganizationCheckInPresenter into ServicesFragment for the MVP library.
 * getPresenterFields returns one SearchPresenterField. Its providePresenter goes through
 * readPresenter to the fragment's own providePresenter method. bind then writes the result into
 * the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.search;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.search.ServicesFragment;
public class SearchPresenterBinder extends PresenterBinder<ServicesFragment> {

    @Override
    public List<PresenterField<ServicesFragment>> getPresenterFields() {
        List<PresenterField<ServicesFragment>> presenterFields = new ArrayList<PresenterField<ServicesFragment>>(1);
        presenterFields.add(new SearchPresenterField());
        return presenterFields;
    }

    public class SearchPresenterField extends PresenterField<ServicesFragment> {

        public SearchPresenterField() {
            // The key "presenter" names the fragment field that is assigned.
            // OrganizationCheckInPresenter is the class registered, and it is also the class the
            // cast in setPresenter requires.
            super("presenter", PresenterType.LOCAL, null, OrganizationCheckInPresenter.class);
        }

        @Override
        public void bind(ServicesFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ServicesFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ServicesFragment target, MvpPresenter presenter) {
            // If the fragment's method yields any other presenter class, this cast throws
            // ClassCastException.
            target.presenter = (OrganizationCheckInPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(ServicesFragment target) {
            // The call goes to the fragment's providePresenter, not to this field's override of
            // the same name, so the fragment decides how the presenter is built.
            final MvpPresenter<?> presenter = target.providePresenter();
            return presenter;
        }
    }

}
