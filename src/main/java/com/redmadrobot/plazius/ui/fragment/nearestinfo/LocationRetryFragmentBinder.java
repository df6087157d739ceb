package com.redmadrobot.plazius.ui.fragment.nearestinfo;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocationRetryFragmentBinder extends j_2<NearestInfoFragment> {

    @Override
    public List<a_2<NearestInfoFragment>> getPresenterFields() {
        List<a_2<NearestInfoFragment>> result = new ArrayList<>(1);
        result.add(new LocationRetryPresenterField());
        return result;
    }

    public class LocationRetryPresenterField extends a_2<NearestInfoFragment> {

        public LocationRetryPresenterField() {
            // Registers the "presenter" tag with NearestOrganizationInfoPresenter as its type; the
            // null argument is passed through unchanged.
            super("presenter", null, NearestOrganizationInfoPresenter.class);
        }

        @Override
        public void bind(NearestInfoFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(NearestInfoFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(NearestInfoFragment target, g_2 object) {
            // A presenter of any other type fails here with ClassCastException.
            target.presenter = (NearestOrganizationInfoPresenter) object;
        }

        public g_2<?> createPresenter(NearestInfoFragment target) {
            // Each call creates a new presenter independent of the target fragment.
            return new NearestOrganizationInfoPresenter();
        }
    }
}
