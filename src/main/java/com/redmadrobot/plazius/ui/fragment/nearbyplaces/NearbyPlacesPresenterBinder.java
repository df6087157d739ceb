package com.redmadrobot.plazius.ui.fragment.nearbyplaces;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presenter.checkin.CheckInPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of NearbyPlacesFragment; the fragment keeps the field typed
 * as CheckInPresenter.
 */
public class NearbyPlacesPresenterBinder extends j_2<NearbyPlacesFragment> {

    @Override
    public List<a_2<NearbyPlacesFragment>> getPresenterFields() {
        List<a_2<NearbyPlacesFragment>> presenterFields = new ArrayList<a_2<NearbyPlacesFragment>>(1);
        presenterFields.add(new NearbyPlacesPresenterField());
        return presenterFields;
    }

    public class NearbyPlacesPresenterField extends a_2<NearbyPlacesFragment> {

        public NearbyPlacesPresenterField() {
            // The name must match the fragment field set in setPresenter; the presenter class
            // registered here must agree with the cast there.
            super("nearbyPlacesPresenter", null, CheckInPresenter.class);
        }

        @Override
        public void bind(NearbyPlacesFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(NearbyPlacesFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(NearbyPlacesFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // CheckInPresenter.
            target.nearbyPlacesPresenter = (CheckInPresenter) presenter;
        }

        public g_2<?> readPresenter(NearbyPlacesFragment target) {
            // The fragment builds its own presenter, so any arguments it needs come from the
            // fragment.
            final g_2<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
