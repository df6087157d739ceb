/*
 * Binds MainActivity's localMainPresenter field to a MainPresenter2 for the MVP library.
 * getPresenterFields returns one LOCAL descriptor, providePresenter builds the presenter with its
 * no-argument constructor, and bind stores it in the activity.
 */
package com.redmadrobot.plazius.ui.activity.main;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.n2.MainPresenter2;

public class MainPresenterFields extends PresenterBinder<MainActivity> {
    public MainPresenterFields() {
    }

    @java.lang.Override
    public java.util.List<PresenterField<MainActivity>> getPresenterFields() {
        java.util.List<PresenterField<MainActivity>> presentersInfoList = new java.util.ArrayList(1);
        presentersInfoList.add(new MainPresenterField());
        return presentersInfoList;
    }

    public class MainPresenterField extends PresenterField<MainActivity> {
        public MainPresenterField() {
            // The first argument names the activity field localMainPresenter, which matches the
            // assignment in bind. The tag is passed as null, so no custom tag is given.
            super("localMainPresenter", PresenterType.LOCAL, null, MainPresenter2.class);
        }

        @java.lang.Override
        public void bind(MainActivity activity, MvpPresenter presenter) {
            activity.localMainPresenter = (MainPresenter2) presenter;
        }

        @java.lang.Override
        public MvpPresenter<?> providePresenter(MainActivity activity) {
            return new MainPresenter2();
        }
    }
}
