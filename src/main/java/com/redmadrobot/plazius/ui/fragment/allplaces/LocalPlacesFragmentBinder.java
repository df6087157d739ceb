/*
 * Tells the MVP library how to fill the presenter of AllPlacesFragment. getPresenterFields hands
 * out one field descriptor. The library asks that descriptor for a FeedPresenter through
 * providePresenter, then passes the instance back to bind, which stores it on the fragment.
 */
package com.redmadrobot.plazius.ui.fragment.allplaces;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.allplaces.AllPlacesFragment;
public class LocalPlacesFragmentBinder extends PresenterBinder<AllPlacesFragment> {

    @Override
    public List<PresenterField<AllPlacesFragment>> getPresenterFields() {
        // A new one-entry list is built on each call, so results from earlier calls are not
        // shared.
        List<PresenterField<AllPlacesFragment>> result = new ArrayList<>(1);
        result.add(new LocalPlacesPresenterField());
        return result;
    }

    public class LocalPlacesPresenterField extends PresenterField<AllPlacesFragment> {

        public LocalPlacesPresenterField() {
            // Declares the field as LOCAL, with no explicit id and FeedPresenter as its class; the
            // "presenter" string matches the fragment field that setPresenter writes.
            super("presenter", PresenterType.LOCAL, null, FeedPresenter.class);
        }

        @Override
        public void bind(AllPlacesFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(AllPlacesFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(AllPlacesFragment target, MvpPresenter object) {
            // The cast throws ClassCastException if anything other than a FeedPresenter arrives;
            // the fragment field must stay public because the fragment lives in another package.
            target.presenter = (FeedPresenter) object;
        }

        public MvpPresenter<?> createPresenter(AllPlacesFragment target) {
            // Creation is handed to the fragment's own createPresenter, so whatever that method
            // builds is what gets bound.
            return target.createPresenter();
        }
    }
}
