/*
 * Describes for the MVP library the ProfileMainPresenter2 held by ProfileMainFragment. The one
 * ProfilePresenterField in the returned list builds the presenter on its own instead of asking the
 * fragment. bind then assigns it to the profilePresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presenter.profile.ProfileMainPresenter2;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterBinder extends PresenterBinder<ProfileMainFragment> {

    @Override
    public List<PresenterField<ProfileMainFragment>> getPresenterFields() {
        List<PresenterField<ProfileMainFragment>> presenterFields = new ArrayList<PresenterField<ProfileMainFragment>>(1);
        presenterFields.add(new ProfilePresenterField());
        return presenterFields;
    }

    public class ProfilePresenterField extends PresenterField<ProfileMainFragment> {

        public ProfilePresenterField() {
            // Registered under the key "profilePresenter", the same name as the fragment field
            // setPresenter writes, with ProfileMainPresenter2 as the class.
            super("profilePresenter", PresenterType.LOCAL, null, ProfileMainPresenter2.class);
        }

        @Override
        public void bind(ProfileMainFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(ProfileMainFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(ProfileMainFragment target, MvpPresenter presenter) {
            // The cast throws ClassCastException for a presenter of any other class.
            target.profilePresenter = (ProfileMainPresenter2) presenter;
        }

        public MvpPresenter<?> readPresenter(ProfileMainFragment target) {
            // Nothing is read from the fragment, so every call creates a new ProfileMainPresenter2
            // with no arguments.
            final MvpPresenter<?> presenter = new ProfileMainPresenter2();
            return presenter;
        }
    }

}
