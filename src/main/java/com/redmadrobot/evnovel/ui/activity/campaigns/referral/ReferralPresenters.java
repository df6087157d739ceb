package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.referral.presenter.ReferralPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of ReferralActivity.
 */
public class ReferralPresenters extends j_2<ReferralActivity> {

    @Override
    public List<a_2<ReferralActivity>> getPresenterFields() {
        List<a_2<ReferralActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new ReferralPresenterField());

        return presenterFields;
    }

    public class ReferralPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((ReferralActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((ReferralActivity) target);
        }

        public ReferralPresenterField() {
            // Tagged "referralPresenter" rather than "presenter", while still writing the
            // activity's presenter field.
            super("referralPresenter", null, ReferralPresenter.class);
        }

        public void setPresenter(ReferralActivity ui, g_2 presenter) {
            ui.presenter = (ReferralPresenter) presenter;
        }

        public g_2<?> getPresenter(ReferralActivity ui) {
            // Uses createPresenterFromIntent, so the presenter is built from what the activity's
            // intent carries.
            return ui.createPresenterFromIntent();
        }
    }
}
