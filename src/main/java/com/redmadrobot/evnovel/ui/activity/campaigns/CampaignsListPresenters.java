/*
 * Attaches an AllCampaignsPresenter to CampaignsListActivity. getPresenterFields returns a fresh
 * one-element list. The library gets the presenter through providePresenter, which calls the
 * activity's createPresenter, and bind casts it and stores it in the activity's presenter field.
 * The activity class and the presenter class both come from other packages, so a change to either
 * the field or the factory method must be mirrored here.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.campaigns.AllCampaignsPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.campaigns.CampaignsListActivity;
public class CampaignsListPresenters extends PresenterBinder<CampaignsListActivity> {

    @Override
    public List<PresenterField<CampaignsListActivity>> getPresenterFields() {
        List<PresenterField<CampaignsListActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new CampaignsListPresenterField());

        return presenterFields;
    }

    public class CampaignsListPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // Throws ClassCastException if the target is not a CampaignsListActivity.
            setPresenter((CampaignsListActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((CampaignsListActivity) target);
        }

        public CampaignsListPresenterField() {
            // The tag "presenter" names the field that setPresenter writes; LOCAL type with a null
            // id.
            super("presenter", PresenterType.LOCAL, null, AllCampaignsPresenter.class);
        }

        public void setPresenter(CampaignsListActivity ui, MvpPresenter presenter) {
            ui.presenter = (AllCampaignsPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(CampaignsListActivity ui) {
            return ui.createPresenter();
        }
    }
}
