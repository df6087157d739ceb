/*
 * Supplies OrganizationsWithSameCampaignsActivity with an OrganizationsWithSameCampaignsPresenter
 * through one field descriptor, OrganizationsPresenterField. The MVP library calls
 * providePresenter to get the instance, which the activity builds in createPresenter. It then
 * calls bind to store that instance in the activity's presenter field. Both calls cast their
 * Object argument to the activity type.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.campaigns.OrganizationsWithSameCampaignsActivity;
public class OrganizationsWithSameCampaignsPresenters extends PresenterBinder<OrganizationsWithSameCampaignsActivity> {

    @Override
    public List<PresenterField<OrganizationsWithSameCampaignsActivity>> getPresenterFields() {
        List<PresenterField<OrganizationsWithSameCampaignsActivity>> presenterFields;
        // Sized for the one descriptor; a new list is built on every call, so changing a returned
        // list does not affect later calls.
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new OrganizationsPresenterField());

        return presenterFields;
    }

    public class OrganizationsPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((OrganizationsWithSameCampaignsActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((OrganizationsWithSameCampaignsActivity) target);
        }

        public OrganizationsPresenterField() {
            // Tag "presenter", LOCAL type and a null id, with the same presenter class that
            // setPresenter casts to.
            super("presenter", PresenterType.LOCAL, null, OrganizationsWithSameCampaignsPresenter.class);
        }

        public void setPresenter(OrganizationsWithSameCampaignsActivity ui, MvpPresenter presenter) {
            ui.presenter = (OrganizationsWithSameCampaignsPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(OrganizationsWithSameCampaignsActivity ui) {
            return ui.createPresenter();
        }
    }
}
