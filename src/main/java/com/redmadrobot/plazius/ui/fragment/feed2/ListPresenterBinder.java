/*
 * Declares for the MVP library the single presenter that ReservationSuccessFragment holds.
 * getPresenterFields returns a one-element list with ListPresenterField. Unlike binders that ask
 * their fragment, this field builds the presenter itself. bind then places the result into the
 * fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.feed2;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.feed2.ReservationSuccessFragment;
public class ListPresenterBinder extends PresenterBinder<ReservationSuccessFragment> {

    @Override
    public List<PresenterField<ReservationSuccessFragment>> getPresenterFields() {
        List<PresenterField<ReservationSuccessFragment>> presenterFields = new ArrayList<PresenterField<ReservationSuccessFragment>>(1);
        presenterFields.add(new ListPresenterField());
        return presenterFields;
    }

    public class ListPresenterField extends PresenterField<ReservationSuccessFragment> {

        public ListPresenterField() {
            // The key "presenter" names the fragment field that setPresenter writes.
            // ReservationSuccessPresenter is both the registered class and the type readPresenter
            // instantiates.
            super("presenter", PresenterType.LOCAL, null, ReservationSuccessPresenter.class);
        }

        @Override
        public void bind(ReservationSuccessFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ReservationSuccessFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ReservationSuccessFragment target, MvpPresenter presenter) {
            // The cast to ReservationSuccessPresenter throws if bind receives a presenter of a
            // different class.
            target.presenter = (ReservationSuccessPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(ReservationSuccessFragment target) {
            // The target is not consulted at all, so every call yields a fresh instance with no
            // arguments from the fragment.
            final MvpPresenter<?> presenter = new ReservationSuccessPresenter();
            return presenter;
        }
    }

}
