package com.redmadrobot.plazius.ui.fragment.networkplacesmap;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of NetworkPlacesMapFragment.
 */
public class NetworkPlacesMapPresenterBinder extends j_2<NetworkPlacesMapFragment> {

    @Override
    public List<a_2<NetworkPlacesMapFragment>> getPresenterFields() {
        List<a_2<NetworkPlacesMapFragment>> presenterFields = new ArrayList<a_2<NetworkPlacesMapFragment>>(1);
        presenterFields.add(new NetworkPlacesMapPresenterField());
        return presenterFields;
    }

    public class NetworkPlacesMapPresenterField extends a_2<NetworkPlacesMapFragment> {

        public NetworkPlacesMapPresenterField() {
            // The name must match the fragment field written in setPresenter, and the class must
            // match the cast there.
            super("networkPlacesMapPresenter", null, NetworkPlacesMapPresenter.class);
        }

        @Override
        public void bind(NetworkPlacesMapFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(NetworkPlacesMapFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(NetworkPlacesMapFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // NetworkPlacesMapPresenter.
            target.networkPlacesMapPresenter = (NetworkPlacesMapPresenter) presenter;
        }

        public g_2<?> readPresenter(NetworkPlacesMapFragment target) {
            // Creation is delegated to the fragment's createPresenter, so the fragment controls
            // how the presenter is built.
            final g_2<?> presenter = target.createPresenter();
            return presenter;
        }
    }

}
