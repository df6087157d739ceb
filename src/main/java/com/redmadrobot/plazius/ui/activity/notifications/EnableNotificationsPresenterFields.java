/*
 * Wires the presenter of EnableNotificationsActivity into the activity for the MVP library's
 * PresenterBinder. The library reads getPresenterFields to learn the activity's presenter slots,
 * and here there is exactly one. When it needs an instance it calls providePresenter, which defers
 * to the activity's own createPresenter. It then hands that instance to bind, which writes it into
 * the activity's presenter field, so that field stays unset until bind has run.
 */
package com.redmadrobot.plazius.ui.activity.notifications;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.presentation.notifications.EnableNotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.notifications.EnableNotificationsActivity;
public class EnableNotificationsPresenterFields extends PresenterBinder<EnableNotificationsActivity> {

    @Override
    public List<PresenterField<EnableNotificationsActivity>> getPresenterFields() {
        // Capacity 1 matches the single field added below; the list is built anew on every call.
        List<PresenterField<EnableNotificationsActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new EnableNotificationsPresenterField());
        return fieldList;
    }

    public class EnableNotificationsPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            // The library passes the target untyped, so a binder registered for another activity
            // fails here with a ClassCastException.
            injectPresenter((EnableNotificationsActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((EnableNotificationsActivity) target);
        }

        public EnableNotificationsPresenterField() {
            // The tag "presenter", the LOCAL scope and the null id tell the library how to store
            // and find the instance. EnableNotificationsPresenter.class must agree with the cast
            // in injectPresenter.
            super("presenter", PresenterType.LOCAL, null, EnableNotificationsPresenter.class);
        }

        public void injectPresenter(EnableNotificationsActivity target, MvpPresenter object) {
            target.presenter = (EnableNotificationsPresenter) object;
        }

        public MvpPresenter<?> getPresenter(EnableNotificationsActivity target) {
            // Creation is left to the activity, so any arguments the presenter needs come from
            // there.
            return target.createPresenter();
        }
    }
}
