package com.redmadrobot.plazius.ui.activity.places.network;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of NetworkPlacesActivity.
 */
public class NetworkPlacesPresenterFields extends j_2<NetworkPlacesActivity> {

    @Override
    public List<a_2<NetworkPlacesActivity>> getPresenterFields() {
        List<a_2<NetworkPlacesActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new NetworkPlacesPresenterField());
        return fieldList;
    }

    public class NetworkPlacesPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((NetworkPlacesActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((NetworkPlacesActivity) target);
        }

        public NetworkPlacesPresenterField() {
            // The registered name "networkPlacesPresenter" differs from the assigned field name
            // "presenter"; injectPresenter, not this name, decides where the value goes.
            super("networkPlacesPresenter", null, NetworkPlacesMapPresenter.class);
        }

        public void injectPresenter(NetworkPlacesActivity target, g_2 object) {
            // Throws ClassCastException unless a NetworkPlacesMapPresenter was bound.
            target.presenter = (NetworkPlacesMapPresenter) object;
        }

        public g_2<?> getPresenter(NetworkPlacesActivity target) {
            // The activity supplies the presenter instance.
            return target.createPresenter();
        }
    }
}
