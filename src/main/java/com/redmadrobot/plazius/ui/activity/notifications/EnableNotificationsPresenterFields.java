package com.redmadrobot.plazius.ui.activity.notifications;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of EnableNotificationsActivity; the list always holds
 * exactly one entry.
 */
public class EnableNotificationsPresenterFields extends j_2<EnableNotificationsActivity> {

    @Override
    public List<a_2<EnableNotificationsActivity>> getPresenterFields() {
        List<a_2<EnableNotificationsActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new EnableNotificationsPresenterField());
        return fieldList;
    }

    public class EnableNotificationsPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((EnableNotificationsActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((EnableNotificationsActivity) target);
        }

        public EnableNotificationsPresenterField() {
            // The name "presenter" must match the field assigned in injectPresenter, and the class
            // must match the cast there.
            super("presenter", null, EnableNotificationsPresenter.class);
        }

        public void injectPresenter(EnableNotificationsActivity target, g_2 object) {
            // Throws ClassCastException if the bound object is not an
            // EnableNotificationsPresenter.
            target.presenter = (EnableNotificationsPresenter) object;
        }

        public g_2<?> getPresenter(EnableNotificationsActivity target) {
            // The activity builds its own presenter instead of this field constructing one.
            return target.createPresenter();
        }
    }
}
