/*
 * Tells the MVP library how NearbyPlacesFragment gets its CheckInPresenter. The single
 * NearbyPlacesPresenterField returned by getPresenterFields covers both creation and injection.
 * For creation, providePresenter defers to the fragment's createPresenter$meyramgroup. For
 * injection, bind writes the instance into the fragment's nearbyPlacesPresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.nearbyplaces;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presenter.checkin.CheckInPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.nearbyplaces.NearbyPlacesFragment;
public class NearbyPlacesPresenterBinder extends PresenterBinder<NearbyPlacesFragment> {

    @Override
    public List<PresenterField<NearbyPlacesFragment>> getPresenterFields() {
        List<PresenterField<NearbyPlacesFragment>> presenterFields = new ArrayList<PresenterField<NearbyPlacesFragment>>(1);
        presenterFields.add(new NearbyPlacesPresenterField());
        return presenterFields;
    }

    public class NearbyPlacesPresenterField extends PresenterField<NearbyPlacesFragment> {

        public NearbyPlacesPresenterField() {
            // The key "nearbyPlacesPresenter" matches the fragment field that setPresenter
            // assigns. CheckInPresenter is the class registered, and it must be the same class the
            // cast expects.
            super("nearbyPlacesPresenter", PresenterType.LOCAL, null, CheckInPresenter.class);
        }

        @Override
        public void bind(NearbyPlacesFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(NearbyPlacesFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(NearbyPlacesFragment target, MvpPresenter presenter) {
            // Anything that is not a CheckInPresenter fails here with ClassCastException.
            target.nearbyPlacesPresenter = (CheckInPresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(NearbyPlacesFragment target) {
            // Creation stays with the fragment, so whatever it passes to the presenter is decided
            // in that method.
            final MvpPresenter<?> presenter = target.createPresenter$meyramgroup();
            return presenter;
        }
    }

}
