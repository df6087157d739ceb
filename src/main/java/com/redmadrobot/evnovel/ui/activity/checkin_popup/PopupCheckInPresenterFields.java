/*
 * Describes to Moxy how PopupCheckInActivity gets its CheckInPopupPresenter. It declares one LOCAL
 * field, which bind fills with the instance the activity's createPresenter returns when the
 * library has none stored.
 */
package com.redmadrobot.evnovel.ui.activity.checkin_popup;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.checkin.CheckInPopupPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.checkin_popup.PopupCheckInActivity;
public class PopupCheckInPresenterFields extends PresenterBinder<PopupCheckInActivity> {
    public class PopupCheckInPresenterField extends PresenterField<PopupCheckInActivity> {

        public PopupCheckInPresenterField() {
            super("presenter", PresenterType.LOCAL, null, CheckInPopupPresenter.class);
        }

        @Override
        public void bind(PopupCheckInActivity target, MvpPresenter presenter) {
            // The assignment comes from another package, so the activity's presenter field has to
            // be public.
            target.presenter = (CheckInPopupPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PopupCheckInActivity target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<PopupCheckInActivity>> getPresenterFields() {
        // A fresh one-element list is built per call, and the library walks it to set up each
        // presenter.
        List<PresenterField<PopupCheckInActivity>> presenters = new ArrayList<>(1);
        presenters.add(new PopupCheckInPresenterField());
        return presenters;
    }
}
