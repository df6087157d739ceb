/*
 * Attaches a ReferrerPresenter to ReferrerActivity. The one field descriptor lets the MVP library
 * create the presenter through the activity's createPresenter. bind later assigns that presenter
 * to the activity's presenter field.
 */
package com.redmadrobot.evnovel.ui.activity.campaigns.referral;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.referral.presenter.ReferrerPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReferrerPresenters extends PresenterBinder<ReferrerActivity> {

    @Override
    public List<PresenterField<ReferrerActivity>> getPresenterFields() {
        List<PresenterField<ReferrerActivity>> presenterFields;
        // Built anew on each call, with room for the single descriptor added below.
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new ReferrerPresenterField());

        return presenterFields;
    }

    public class ReferrerPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((ReferrerActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((ReferrerActivity) target);
        }

        public ReferrerPresenterField() {
            // Tag "presenter" matches the field that setPresenter writes; LOCAL type, a null
            // presenter id, and ReferrerPresenter.class as the declared class.
            super("presenter", PresenterType.LOCAL, null, ReferrerPresenter.class);
        }

        public void setPresenter(ReferrerActivity ui, MvpPresenter presenter) {
            // Any presenter that is not a ReferrerPresenter fails this cast with
            // ClassCastException.
            ui.presenter = (ReferrerPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(ReferrerActivity ui) {
            return ui.createPresenter();
        }
    }
}
