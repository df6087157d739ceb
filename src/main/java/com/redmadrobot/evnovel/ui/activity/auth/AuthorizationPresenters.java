/*
 * Wires an AuthorizationPresenter into AuthorizationActivity. The library reads the one field
 * descriptor from getPresenterFields and gets a presenter through providePresenter, which defers
 * to the activity's createPresenter. It then passes that presenter to bind, which casts it and
 * stores it in the activity's presenter field.
 */
package com.redmadrobot.evnovel.ui.activity.auth;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationPresenters extends PresenterBinder<AuthorizationActivity> {

    @Override
    public List<PresenterField<AuthorizationActivity>> getPresenterFields() {
        List<PresenterField<AuthorizationActivity>> presenterFields;
        // Capacity 1 matches the single descriptor added below; a fresh list is returned on each
        // call.
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AuthorizationPresenterField());

        return presenterFields;
    }

    public class AuthorizationPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((AuthorizationActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((AuthorizationActivity) target);
        }

        public AuthorizationPresenterField() {
            super("presenter", PresenterType.LOCAL, null, AuthorizationPresenter.class);
        }

        public void setPresenter(AuthorizationActivity ui, MvpPresenter presenter) {
            ui.presenter = (AuthorizationPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(AuthorizationActivity ui) {
            // The activity decides how the presenter is built; this descriptor only forwards the
            // call.
            return ui.createPresenter();
        }
    }
}
