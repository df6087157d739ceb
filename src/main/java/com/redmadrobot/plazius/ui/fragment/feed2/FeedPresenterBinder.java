/*
 * Wires a ReservationFinishPresenter into FeedFragment for the MVP library. The one
 * FeedPresenterField in the returned list does both halves of the job. providePresenter leaves
 * creation to the fragment's createPresenter, so any setup the fragment needs lives there. bind
 * then assigns the result to the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.feed2;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.reservation.ReservationFinishPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.feed2.FeedFragment;
public class FeedPresenterBinder extends PresenterBinder<FeedFragment> {

    @Override
    public List<PresenterField<FeedFragment>> getPresenterFields() {
        List<PresenterField<FeedFragment>> presenterFields = new ArrayList<PresenterField<FeedFragment>>(1);
        presenterFields.add(new FeedPresenterField());
        return presenterFields;
    }

    public class FeedPresenterField extends PresenterField<FeedFragment> {

        public FeedPresenterField() {
            // The class given here, ReservationFinishPresenter, is the one setPresenter casts to.
            // If the two are changed, they have to change together.
            super("presenter", PresenterType.LOCAL, null, ReservationFinishPresenter.class);
        }

        @Override
        public void bind(FeedFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(FeedFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(FeedFragment target, MvpPresenter presenter) {
            // A presenter of any other class fails here with ClassCastException instead of being
            // stored.
            target.presenter = (ReservationFinishPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(FeedFragment target) {
            final MvpPresenter<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
