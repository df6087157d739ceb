/*
 * Binds a ReferralPresenter to ReferralActivity. The single descriptor returned by
 * getPresenterFields gets its presenter from the activity's createPresenterFromIntent. bind then
 * stores the cast result in the activity's presenter field.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReferralPresenters extends PresenterBinder<ReferralActivity> {

    @Override
    public List<PresenterField<ReferralActivity>> getPresenterFields() {
        List<PresenterField<ReferralActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new ReferralPresenterField());

        return presenterFields;
    }

    public class ReferralPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ReferralActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((ReferralActivity) target);
        }

        public ReferralPresenterField() {
            // The tag passed here is "referralPresenter", while setPresenter writes the field
            // named presenter, so in this binder the tag is not the field name.
            super("referralPresenter", PresenterType.LOCAL, null, ReferralPresenter.class);
        }

        public void setPresenter(ReferralActivity ui, MvpPresenter presenter) {
            ui.presenter = (ReferralPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(ReferralActivity ui) {
            // Construction is left to the activity; this method adds no arguments of its own.
            return ui.createPresenterFromIntent();
        }
    }
}
