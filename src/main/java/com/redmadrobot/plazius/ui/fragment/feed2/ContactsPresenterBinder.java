package com.redmadrobot.plazius.ui.fragment.feed2;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.reservation.ReservationStartPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of ReservationStartFragment to a ReservationStartPresenter.
 */
public class ContactsPresenterBinder extends j_2<ReservationStartFragment> {

    @Override
    public List<a_2<ReservationStartFragment>> getPresenterFields() {
        List<a_2<ReservationStartFragment>> presenterFields = new ArrayList<a_2<ReservationStartFragment>>(1);
        presenterFields.add(new ContactsPresenterField());
        return presenterFields;
    }

    public class ContactsPresenterField extends a_2<ReservationStartFragment> {

        public ContactsPresenterField() {
            // The name must stay equal to the fragment field written in setPresenter; the class
            // must agree with the cast there.
            super("presenter", null, ReservationStartPresenter.class);
        }

        @Override
        public void bind(ReservationStartFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(ReservationStartFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ReservationStartFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // ReservationStartPresenter.
            target.presenter = (ReservationStartPresenter) presenter;
        }

        public g_2<?> readPresenter(ReservationStartFragment target) {
            // Delegates creation to the fragment so the presenter can be built with
            // fragment-provided arguments.
            final g_2<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
