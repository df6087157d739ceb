/*
 * Gives CampaignInfoActivity its CampaignInfoPresenter through the single field descriptor from
 * getPresenterFields. The MVP library requests a presenter, which the activity's createPresenter
 * produces. It then sets that presenter through bind into the activity's presenter field. The
 * activity type is the one imported from the plazius package, and both casts here rely on it.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.campaigns.CampaignInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.campaigns.CampaignInfoActivity;
public class CampaignInfoPresenters extends PresenterBinder<CampaignInfoActivity> {

    @Override
    public List<PresenterField<CampaignInfoActivity>> getPresenterFields() {
        List<PresenterField<CampaignInfoActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CampaignInfoPresenterField());

        return presenterFields;
    }

    public class CampaignInfoPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((CampaignInfoActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((CampaignInfoActivity) target);
        }

        public CampaignInfoPresenterField() {
            // Tag "presenter", LOCAL type and a null id; the declared class CampaignInfoPresenter
            // is also the type that setPresenter casts to.
            super("presenter", PresenterType.LOCAL, null, CampaignInfoPresenter.class);
        }

        public void setPresenter(CampaignInfoActivity ui, MvpPresenter presenter) {
            // A presenter of any other class fails here with ClassCastException.
            ui.presenter = (CampaignInfoPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(CampaignInfoActivity ui) {
            return ui.createPresenter();
        }
    }
}
