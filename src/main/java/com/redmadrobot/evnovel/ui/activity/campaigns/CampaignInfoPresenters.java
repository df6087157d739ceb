package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of CampaignInfoActivity.
 */
public class CampaignInfoPresenters extends j_2<CampaignInfoActivity> {

    @Override
    public List<a_2<CampaignInfoActivity>> getPresenterFields() {
        List<a_2<CampaignInfoActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CampaignInfoPresenterField());

        return presenterFields;
    }

    public class CampaignInfoPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((CampaignInfoActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((CampaignInfoActivity) target);
        }

        public CampaignInfoPresenterField() {
            super("presenter", null, CampaignInfoPresenter.class);
        }

        public void setPresenter(CampaignInfoActivity ui, g_2 presenter) {
            // Only a CampaignInfoPresenter may be bound, otherwise the cast throws.
            ui.presenter = (CampaignInfoPresenter) presenter;
        }

        public g_2<?> getPresenter(CampaignInfoActivity ui) {
            // The activity constructs the presenter, choosing its inputs.
            return ui.createPresenter();
        }
    }
}
