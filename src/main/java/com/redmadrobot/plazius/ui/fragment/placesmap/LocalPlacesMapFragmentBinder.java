/*
 * Supplies PlacesMapFragment with a PlacesMapPresenter through the MVP library. The binder hands
 * out one field descriptor. The descriptor builds the presenter in providePresenter, and bind
 * stores the instance the library passes back in the fragment's localPlacesMapPresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.placesmap;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.placesmap.PlacesMapFragment;
public class LocalPlacesMapFragmentBinder extends PresenterBinder<PlacesMapFragment> {

    @Override
    public List<PresenterField<PlacesMapFragment>> getPresenterFields() {
        // A new single-entry list is built on each call.
        List<PresenterField<PlacesMapFragment>> result = new ArrayList<>(1);
        result.add(new LocalPlacesMapPresenterField());
        return result;
    }

    public class LocalPlacesMapPresenterField extends PresenterField<PlacesMapFragment> {

        public LocalPlacesMapPresenterField() {
            // The "localPlacesMapPresenter" string names the fragment field that setPresenter
            // writes; the presenter is LOCAL, with no explicit id and PlacesMapPresenter as its
            // class.
            super("localPlacesMapPresenter", PresenterType.LOCAL, null, PlacesMapPresenter.class);
        }

        @Override
        public void bind(PlacesMapFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(PlacesMapFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(PlacesMapFragment target, MvpPresenter object) {
            // Any other presenter class fails with ClassCastException; the field must be public
            // because PlacesMapFragment is in another package.
            target.localPlacesMapPresenter = (PlacesMapPresenter) object;
        }

        public MvpPresenter<?> createPresenter(PlacesMapFragment target) {
            // The target is ignored; every call returns a new PlacesMapPresenter built with the
            // no-argument constructor.
            return new PlacesMapPresenter();
        }
    }
}
