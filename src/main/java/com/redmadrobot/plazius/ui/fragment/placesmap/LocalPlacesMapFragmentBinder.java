package com.redmadrobot.plazius.ui.fragment.placesmap;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presenter.rxadapters.PlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalPlacesMapFragmentBinder extends j_2<PlacesMapFragment> {

    @Override
    public List<a_2<PlacesMapFragment>> getPresenterFields() {
        List<a_2<PlacesMapFragment>> result = new ArrayList<>(1);
        result.add(new LocalPlacesMapPresenterField());
        return result;
    }

    public class LocalPlacesMapPresenterField extends a_2<PlacesMapFragment> {

        public LocalPlacesMapPresenterField() {
            // The tag "localPlacesMapPresenter" differs from the field name presenter; the tag
            // acts only as the key.
            super("localPlacesMapPresenter", null, PlacesMapPresenter.class);
        }

        @Override
        public void bind(PlacesMapFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(PlacesMapFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(PlacesMapFragment target, g_2 object) {
            // Throws ClassCastException unless the object is a PlacesMapPresenter.
            target.presenter = (PlacesMapPresenter) object;
        }

        public g_2<?> createPresenter(PlacesMapFragment target) {
            // Returns a new presenter on each call, ignoring the target.
            return new PlacesMapPresenter();
        }
    }
}
