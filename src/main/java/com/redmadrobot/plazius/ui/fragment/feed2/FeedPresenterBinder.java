package com.redmadrobot.plazius.ui.fragment.feed2;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds FeedFragment's single presenter field, which holds a ReservationFinishPresenter.
 */
public class FeedPresenterBinder extends j_2<FeedFragment> {

    @Override
    public List<a_2<FeedFragment>> getPresenterFields() {
        List<a_2<FeedFragment>> presenterFields = new ArrayList<a_2<FeedFragment>>(1);
        presenterFields.add(new FeedPresenterField());
        return presenterFields;
    }

    public class FeedPresenterField extends a_2<FeedFragment> {

        public FeedPresenterField() {
            // The name must match the fragment field written in setPresenter.
            super("presenter", null, ReservationFinishPresenter.class);
        }

        @Override
        public void bind(FeedFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(FeedFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(FeedFragment target, g_2 presenter) {
            // The cast throws ClassCastException for a presenter of any other type.
            target.presenter = (ReservationFinishPresenter) presenter;
        }

        public g_2<?> readPresenter(FeedFragment target) {
            // The fragment's createPresenter builds the instance, so the fragment controls
            // construction.
            final g_2<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
