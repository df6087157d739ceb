/*
 * Connects a CheckSmsPresenter to AuthorizationCheckSmsActivity through one presenter field
 * descriptor. providePresenter gets the presenter from the activity's createPresenter, and bind
 * writes it into authSmsCheckPresenter. Both steps cast their Object argument to the concrete
 * activity, so the descriptor works only with that activity type.
 */
package com.redmadrobot.evnovel.ui.activity.auth;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationCheckSmsPresenters extends PresenterBinder<AuthorizationCheckSmsActivity> {

    @Override
    public List<PresenterField<AuthorizationCheckSmsActivity>> getPresenterFields() {
        List<PresenterField<AuthorizationCheckSmsActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AuthorizationCheckSmsPresenterField());

        return presenterFields;
    }

    public class AuthorizationCheckSmsPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((AuthorizationCheckSmsActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((AuthorizationCheckSmsActivity) target);
        }

        public AuthorizationCheckSmsPresenterField() {
            // The tag string matches the field name authSmsCheckPresenter; the presenter is LOCAL
            // with a null id, and CheckSmsPresenter.class is its declared class.
            super("authSmsCheckPresenter", PresenterType.LOCAL, null, CheckSmsPresenter.class);
        }

        public void setPresenter(AuthorizationCheckSmsActivity ui, MvpPresenter presenter) {
            // Fails with ClassCastException if the presenter passed in is not a CheckSmsPresenter.
            ui.authSmsCheckPresenter = (CheckSmsPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(AuthorizationCheckSmsActivity ui) {
            return ui.createPresenter();
        }
    }
}
