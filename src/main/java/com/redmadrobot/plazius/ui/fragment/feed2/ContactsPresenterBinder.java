/*
 * Lets the MVP library create and inject the one presenter of the reservation-start fragment.
 * getPresenterFields returns a list holding a single ContactsPresenterField. The library gets an
 * instance through providePresenter, which goes through readPresenter to the fragment's own
 * createPresenter. It then calls bind, which stores that instance in the fragment's presenter
 * field.
 */
package com.redmadrobot.plazius.ui.fragment.feed2;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.feed2.ReservationStartFragment;
public class ContactsPresenterBinder extends PresenterBinder<ReservationStartFragment> {

    @Override
    public List<PresenterField<ReservationStartFragment>> getPresenterFields() {
        List<PresenterField<ReservationStartFragment>> presenterFields = new ArrayList<PresenterField<ReservationStartFragment>>(1);
        presenterFields.add(new ContactsPresenterField());
        return presenterFields;
    }

    public class ContactsPresenterField extends PresenterField<ReservationStartFragment> {

        public ContactsPresenterField() {
            // Registers the field under the key "presenter", with LOCAL type, a null third
            // argument and ReservationStartPresenter as its class. That class must agree with the
            // cast in setPresenter.
            super("presenter", PresenterType.LOCAL, null, ReservationStartPresenter.class);
        }

        @Override
        public void bind(ReservationStartFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ReservationStartFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ReservationStartFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException if any presenter of another class is passed in.
            target.presenter = (ReservationStartPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(ReservationStartFragment target) {
            final MvpPresenter<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
