package com.redmadrobot.evnovel.ui.activity.auth;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.auth.presenter.AuthorizationPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of AuthorizationActivity.
 */
public class AuthorizationPresenters extends j_2<AuthorizationActivity> {

    @Override
    public List<a_2<AuthorizationActivity>> getPresenterFields() {
        List<a_2<AuthorizationActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AuthorizationPresenterField());

        return presenterFields;
    }

    public class AuthorizationPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((AuthorizationActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((AuthorizationActivity) target);
        }

        public AuthorizationPresenterField() {
            super("presenter", null, AuthorizationPresenter.class);
        }

        public void setPresenter(AuthorizationActivity ui, g_2 presenter) {
            // bind must receive an AuthorizationPresenter, or this cast throws.
            ui.presenter = (AuthorizationPresenter) presenter;
        }

        public g_2<?> getPresenter(AuthorizationActivity ui) {
            // The activity builds its own presenter, so construction details live in
            // createPresenter.
            return ui.createPresenter();
        }
    }
}
