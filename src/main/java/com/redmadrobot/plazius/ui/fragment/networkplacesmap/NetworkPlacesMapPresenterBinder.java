/*
 * Connects NetworkPlacesMapFragment to its NetworkPlacesMapPresenter through the MVP library's
 * binder contract. getPresenterFields hands over a list with one NetworkPlacesMapPresenterField.
 * That field's providePresenter asks the fragment's createPresenter$meyramgroup for the instance.
 * Its bind stores the instance in networkPlacesMapPresenter.
 */
package com.redmadrobot.plazius.ui.fragment.networkplacesmap;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.places.map.network.NetworkPlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.networkplacesmap.NetworkPlacesMapFragment;
public class NetworkPlacesMapPresenterBinder extends PresenterBinder<NetworkPlacesMapFragment> {

    @Override
    public List<PresenterField<NetworkPlacesMapFragment>> getPresenterFields() {
        List<PresenterField<NetworkPlacesMapFragment>> presenterFields = new ArrayList<PresenterField<NetworkPlacesMapFragment>>(1);
        presenterFields.add(new NetworkPlacesMapPresenterField());
        return presenterFields;
    }

    public class NetworkPlacesMapPresenterField extends PresenterField<NetworkPlacesMapFragment> {

        public NetworkPlacesMapPresenterField() {
            // Registered with LOCAL type and a null third argument under the key
            // "networkPlacesMapPresenter", which is also the name of the fragment field assigned
            // below.
            super("networkPlacesMapPresenter", PresenterType.LOCAL, null, NetworkPlacesMapPresenter.class);
        }

        @Override
        public void bind(NetworkPlacesMapFragment target, MvpPresenter presenter) {
            // bind only forwards to setPresenter, so the cast there decides what may be injected.
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(NetworkPlacesMapFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(NetworkPlacesMapFragment target, MvpPresenter presenter) {
            // A presenter of another class makes this cast throw ClassCastException.
            target.networkPlacesMapPresenter = (NetworkPlacesMapPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(NetworkPlacesMapFragment target) {
            // The fragment builds the presenter, so constructor inputs come from its own state
            // rather than from this binder.
            final MvpPresenter<?> presenter = target.createPresenter$meyramgroup();
            return presenter;
        }
    }

}
