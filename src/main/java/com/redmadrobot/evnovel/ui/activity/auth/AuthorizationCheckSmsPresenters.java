package com.redmadrobot.evnovel.ui.activity.auth;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.auth.presenter.CheckSmsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of AuthorizationCheckSmsActivity.
 */
public class AuthorizationCheckSmsPresenters extends j_2<AuthorizationCheckSmsActivity> {

    @Override
    public List<a_2<AuthorizationCheckSmsActivity>> getPresenterFields() {
        List<a_2<AuthorizationCheckSmsActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new AuthorizationCheckSmsPresenterField());

        return presenterFields;
    }

    public class AuthorizationCheckSmsPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((AuthorizationCheckSmsActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((AuthorizationCheckSmsActivity) target);
        }

        public AuthorizationCheckSmsPresenterField() {
            // The tag here is "authSmsCheckPresenter", unlike the shared "presenter" used
            // elsewhere, though the field set is still named presenter.
            super("authSmsCheckPresenter", null, CheckSmsPresenter.class);
        }

        public void setPresenter(AuthorizationCheckSmsActivity ui, g_2 presenter) {
            ui.presenter = (CheckSmsPresenter) presenter;
        }

        public g_2<?> getPresenter(AuthorizationCheckSmsActivity ui) {
            // Delegates to the activity, which supplies whatever the SMS check presenter is
            // created with.
            return ui.createPresenter();
        }
    }
}
