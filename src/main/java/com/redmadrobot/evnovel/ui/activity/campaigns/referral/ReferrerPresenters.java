package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of ReferrerActivity.
 */
public class ReferrerPresenters extends j_2<ReferrerActivity> {

    @Override
    public List<a_2<ReferrerActivity>> getPresenterFields() {
        List<a_2<ReferrerActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new ReferrerPresenterField());

        return presenterFields;
    }

    public class ReferrerPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((ReferrerActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((ReferrerActivity) target);
        }

        public ReferrerPresenterField() {
            super("presenter", null, ReferrerPresenter.class);
        }

        public void setPresenter(ReferrerActivity ui, g_2 presenter) {
            // bind must pass a ReferrerPresenter, or this cast throws.
            ui.presenter = (ReferrerPresenter) presenter;
        }

        public g_2<?> getPresenter(ReferrerActivity ui) {
            // The activity creates the presenter, so construction inputs are decided there.
            return ui.createPresenter();
        }
    }
}
