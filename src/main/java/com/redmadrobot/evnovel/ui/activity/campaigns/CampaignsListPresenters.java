package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of CampaignsListActivity, typed as AllCampaignsPresenter.
 */
public class CampaignsListPresenters extends j_2<CampaignsListActivity> {

    @Override
    public List<a_2<CampaignsListActivity>> getPresenterFields() {
        List<a_2<CampaignsListActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CampaignsListPresenterField());

        return presenterFields;
    }

    public class CampaignsListPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((CampaignsListActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((CampaignsListActivity) target);
        }

        public CampaignsListPresenterField() {
            super("presenter", null, AllCampaignsPresenter.class);
        }

        public void setPresenter(CampaignsListActivity ui, g_2 presenter) {
            // The field type is AllCampaignsPresenter, so binding any other presenter class throws
            // ClassCastException.
            ui.presenter = (AllCampaignsPresenter) presenter;
        }

        public g_2<?> getPresenter(CampaignsListActivity ui) {
            return ui.createPresenter();
        }
    }
}
