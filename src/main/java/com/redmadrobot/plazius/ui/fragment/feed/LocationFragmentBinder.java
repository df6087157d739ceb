/*
 * Gives MainFeedFragment a FeedMainPresenter through the MVP library. The binder exposes one field
 * descriptor. The library gets the presenter from providePresenter and later hands it to bind,
 * which writes it into the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.feed;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.j.FeedMainPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.feed.MainFeedFragment;
public class LocationFragmentBinder extends PresenterBinder<MainFeedFragment> {

    @Override
    public List<PresenterField<MainFeedFragment>> getPresenterFields() {
        // A new one-entry list is built on each call.
        List<PresenterField<MainFeedFragment>> result = new ArrayList<>(1);
        result.add(new LocationPresenterField());
        return result;
    }

    public class LocationPresenterField extends PresenterField<MainFeedFragment> {

        public LocationPresenterField() {
            // Registers a LOCAL presenter of class FeedMainPresenter with no explicit id, tagged
            // with the name of the fragment field it fills.
            super("presenter", PresenterType.LOCAL, null, FeedMainPresenter.class);
        }

        @Override
        public void bind(MainFeedFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(MainFeedFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(MainFeedFragment target, MvpPresenter object) {
            // Any other presenter type throws ClassCastException; the field must be public because
            // MainFeedFragment is in another package.
            target.presenter = (FeedMainPresenter) object;
        }

        public MvpPresenter<?> createPresenter(MainFeedFragment target) {
            // The fragment is ignored, so each call creates a new presenter with the no-argument
            // constructor.
            return new FeedMainPresenter();
        }
    }
}
