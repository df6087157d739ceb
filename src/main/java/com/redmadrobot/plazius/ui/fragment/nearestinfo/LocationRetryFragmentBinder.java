/*
 * Supplies NearestInfoFragment with a NearestOrganizationInfoPresenter through the MVP library.
 * The binder lists one field descriptor. The library obtains the presenter from providePresenter
 * and passes it back to bind, which casts it and writes it into the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.nearestinfo;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.nearestinfo.NearestInfoFragment;
public class LocationRetryFragmentBinder extends PresenterBinder<NearestInfoFragment> {

    @Override
    public List<PresenterField<NearestInfoFragment>> getPresenterFields() {
        // A new list holding just this one descriptor is returned on every call.
        List<PresenterField<NearestInfoFragment>> result = new ArrayList<>(1);
        result.add(new LocationRetryPresenterField());
        return result;
    }

    public class LocationRetryPresenterField extends PresenterField<NearestInfoFragment> {

        public LocationRetryPresenterField() {
            // LOCAL type with no explicit id; "presenter" is the name of the fragment field that
            // setPresenter assigns, and NearestOrganizationInfoPresenter is the declared class.
            super("presenter", PresenterType.LOCAL, null, NearestOrganizationInfoPresenter.class);
        }

        @Override
        public void bind(NearestInfoFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(NearestInfoFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(NearestInfoFragment target, MvpPresenter object) {
            // If the library supplies a different presenter class, this cast throws
            // ClassCastException; the field must be public because NearestInfoFragment is in
            // another package.
            target.presenter = (NearestOrganizationInfoPresenter) object;
        }

        public MvpPresenter<?> createPresenter(NearestInfoFragment target) {
            // The target is unused; each request yields a new presenter built with the no-argument
            // constructor.
            return new NearestOrganizationInfoPresenter();
        }
    }
}
