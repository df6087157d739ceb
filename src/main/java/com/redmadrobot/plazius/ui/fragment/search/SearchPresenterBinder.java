package com.redmadrobot.plazius.ui.fragment.search;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.checkin.organization.OrganizationCheckInPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ServicesFragment's single presenter field to an OrganizationCheckInPresenter.
 */
public class SearchPresenterBinder extends j_2<ServicesFragment> {

    @Override
    public List<a_2<ServicesFragment>> getPresenterFields() {
        List<a_2<ServicesFragment>> presenterFields = new ArrayList<a_2<ServicesFragment>>(1);
        presenterFields.add(new SearchPresenterField());
        return presenterFields;
    }

    public class SearchPresenterField extends a_2<ServicesFragment> {

        public SearchPresenterField() {
            // The name must stay equal to the fragment field written in setPresenter.
            super("presenter", null, OrganizationCheckInPresenter.class);
        }

        @Override
        public void bind(ServicesFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(ServicesFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ServicesFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter handed in is not an
            // OrganizationCheckInPresenter.
            target.presenter = (OrganizationCheckInPresenter) presenter;
        }

        public g_2<?> readPresenter(ServicesFragment target) {
            // The fragment's createPresenter builds the instance.
            final g_2<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
