package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.campaigns.OrganizationsWithSameCampaignsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of OrganizationsWithSameCampaignsActivity.
 */
public class OrganizationsWithSameCampaignsPresenters extends j_2<OrganizationsWithSameCampaignsActivity> {

    @Override
    public List<a_2<OrganizationsWithSameCampaignsActivity>> getPresenterFields() {
        List<a_2<OrganizationsWithSameCampaignsActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new OrganizationsPresenterField());

        return presenterFields;
    }

    public class OrganizationsPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((OrganizationsWithSameCampaignsActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((OrganizationsWithSameCampaignsActivity) target);
        }

        public OrganizationsPresenterField() {
            // The registered class must stay OrganizationsWithSameCampaignsPresenter to agree with
            // the cast in setPresenter.
            super("presenter", null, OrganizationsWithSameCampaignsPresenter.class);
        }

        public void setPresenter(OrganizationsWithSameCampaignsActivity ui, g_2 presenter) {
            ui.presenter = (OrganizationsWithSameCampaignsPresenter) presenter;
        }

        public g_2<?> getPresenter(OrganizationsWithSameCampaignsActivity ui) {
            // Presenter creation is left to the activity's createPresenter.
            return ui.createPresenter();
        }
    }
}
