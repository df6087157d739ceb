package com.redmadrobot.plazius.ui.fragment.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of ProfileMainFragment, typed as ProfileMainPresenter2.
 */
public class ProfilePresenterBinder extends j_2<ProfileMainFragment> {

    @Override
    public List<a_2<ProfileMainFragment>> getPresenterFields() {
        List<a_2<ProfileMainFragment>> presenterFields = new ArrayList<a_2<ProfileMainFragment>>(1);
        presenterFields.add(new ProfilePresenterField());
        return presenterFields;
    }

    public class ProfilePresenterField extends a_2<ProfileMainFragment> {

        public ProfilePresenterField() {
            // The name here must match the fragment field assigned in setPresenter.
            super("profilePresenter", null, ProfileMainPresenter2.class);
        }

        @Override
        public void bind(ProfileMainFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(ProfileMainFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ProfileMainFragment target, g_2 presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a
            // ProfileMainPresenter2.
            target.presenter = (ProfileMainPresenter2) presenter;
        }

        public g_2<?> readPresenter(ProfileMainFragment target) {
            // Built with the no-argument constructor, so the fragment passes no state to the
            // presenter here.
            final g_2<?> presenter = new ProfileMainPresenter2();
            return presenter;
        }
    }

}
