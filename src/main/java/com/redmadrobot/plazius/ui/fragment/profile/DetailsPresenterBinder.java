/*
 * Supplies the MVP library with the one presenter DetailsFragment uses, an AvatarChangePresenter.
 * getPresenterFields returns a single DetailsPresenterField. readPresenter creates the presenter
 * itself without asking the fragment. bind then sets it on the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.profile;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.profile.DetailsFragment;
public class DetailsPresenterBinder extends PresenterBinder<DetailsFragment> {

    @Override
    public List<PresenterField<DetailsFragment>> getPresenterFields() {
        List<PresenterField<DetailsFragment>> presenterFields = new ArrayList<PresenterField<DetailsFragment>>(1);
        presenterFields.add(new DetailsPresenterField());
        return presenterFields;
    }

    public class DetailsPresenterField extends PresenterField<DetailsFragment> {

        public DetailsPresenterField() {
            // AvatarChangePresenter appears three times in this field: as the registered class,
            // the cast target and the instantiated type. All three must stay the same class.
            super("presenter", PresenterType.LOCAL, null, AvatarChangePresenter.class);
        }

        @Override
        public void bind(DetailsFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(DetailsFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(DetailsFragment target, MvpPresenter presenter) {
            // Passing any other presenter class throws ClassCastException here.
            target.presenter = (AvatarChangePresenter) presenter;
        }

        public MvpPresenter<?> readPresenter(DetailsFragment target) {
            // The target argument goes unused, so each call returns a new AvatarChangePresenter
            // built with no arguments.
            final MvpPresenter<?> presenter = new AvatarChangePresenter();
            return presenter;
        }
    }

}
