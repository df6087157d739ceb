package com.redmadrobot.plazius.ui.fragment.feed2;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.reservation.ReservationSuccessPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the single presenter field of ReservationSuccessFragment to a ReservationSuccessPresenter.
 */
public class ListPresenterBinder extends j_2<ReservationSuccessFragment> {

    @Override
    public List<a_2<ReservationSuccessFragment>> getPresenterFields() {
        List<a_2<ReservationSuccessFragment>> presenterFields = new ArrayList<a_2<ReservationSuccessFragment>>(1);
        presenterFields.add(new ListPresenterField());
        return presenterFields;
    }

    public class ListPresenterField extends a_2<ReservationSuccessFragment> {

        public ListPresenterField() {
            // The name must match the fragment field written in setPresenter, and the class must
            // match the cast there.
            super("presenter", null, ReservationSuccessPresenter.class);
        }

        @Override
        public void bind(ReservationSuccessFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(ReservationSuccessFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ReservationSuccessFragment target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter of another type.
            target.presenter = (ReservationSuccessPresenter) presenter;
        }

        public g_2<?> readPresenter(ReservationSuccessFragment target) {
            // Built with the no-argument constructor, so no fragment state is passed to the
            // presenter.
            final g_2<?> presenter = new ReservationSuccessPresenter();
            return presenter;
        }
    }

}
