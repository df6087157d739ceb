/*
 * Gives NetworkPlacesActivity its presenter through the MVP library. getPresenterFields exposes
 * one field. providePresenter asks the activity's createPresenter for the instance. bind writes
 * the instance into networkPlacesPresenter, whose type is NetworkPlacesMapPresenter. The class
 * named in the constructor, the cast in injectPresenter and the activity field's type must all
 * stay the same class.
 */
package com.redmadrobot.plazius.ui.activity.places.network;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presenter.networkplaces.NetworkPlacesMapPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.places.network.NetworkPlacesActivity;
public class NetworkPlacesPresenterFields extends PresenterBinder<NetworkPlacesActivity> {

    @Override
    public List<PresenterField<NetworkPlacesActivity>> getPresenterFields() {
        List<PresenterField<NetworkPlacesActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new NetworkPlacesPresenterField());
        // The returned list is a new ArrayList each time, so callers may alter it without touching
        // later results.
        return fieldList;
    }

    public class NetworkPlacesPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((NetworkPlacesActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((NetworkPlacesActivity) target);
        }

        public NetworkPlacesPresenterField() {
            // The tag "networkPlacesPresenter" and LOCAL scope key how the library keeps this
            // instance. The null id means no custom identifier is supplied.
            super("networkPlacesPresenter", PresenterType.LOCAL, null, NetworkPlacesMapPresenter.class);
        }

        public void injectPresenter(NetworkPlacesActivity target, MvpPresenter object) {
            // Throws ClassCastException if the library hands over a presenter of any other type.
            target.networkPlacesPresenter = (NetworkPlacesMapPresenter) object;
        }

        public MvpPresenter<?> getPresenter(NetworkPlacesActivity target) {
            return target.createPresenter();
        }
    }
}
