/*
 * Registers CheckInActivity's presenter field with Moxy. The library gets a CheckInPresenter by
 * calling the activity's own providePresenter, and bind then casts it and stores it in the
 * activity.
 */
package com.redmadrobot.evnovel.ui.activity.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.CheckInPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity;
public class CheckInPresenterFields extends PresenterBinder<CheckInActivity> {
    public class CheckInPresenterField extends PresenterField<CheckInActivity> {

        public CheckInPresenterField() {
            // LOCAL keeps the presenter tied to this activity rather than shared under a global
            // key.
            super("presenter", PresenterType.LOCAL, null, CheckInPresenter.class);
        }

        @Override
        public void bind(CheckInActivity target, MvpPresenter presenter) {
            target.presenter = (CheckInPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckInActivity target) {
            // Delegates to the method of the same name on the activity, which keeps control of how
            // the presenter is constructed.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<CheckInActivity>> getPresenterFields() {
        List<PresenterField<CheckInActivity>> presenters = new ArrayList<>(1);
        presenters.add(new CheckInPresenterField());
        return presenters;
    }
}
