/*
 * Supplies BindCardActivity's single presenter slot to the MVP library. getPresenterFields returns
 * one BindCardPresenterField. Its providePresenter asks the activity to build the presenter, and
 * bind stores whatever instance the library passes into the activity's bindCardPresenter field.
 * The activity must expose both createPresenter and an assignable bindCardPresenter field of type
 * BindCardPresenter.
 */
package com.redmadrobot.plazius.ui.activity.payment_method;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.activity.payment_method.BindCardActivity;
public class BindCardPresenterFields extends PresenterBinder<BindCardActivity> {

    @Override
    public List<PresenterField<BindCardActivity>> getPresenterFields() {
        List<PresenterField<BindCardActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new BindCardPresenterField());
        return fieldList;
    }

    public class BindCardPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter value) {
            injectPresenter((BindCardActivity) target, value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((BindCardActivity) target);
        }

        public BindCardPresenterField() {
            // The tag differs from the plain "presenter" used by other screens, but only the
            // presenter class, not the tag, has to match the cast below.
            super("bindCardPresenter", PresenterType.LOCAL, null, BindCardPresenter.class);
        }

        public void injectPresenter(BindCardActivity target, MvpPresenter object) {
            // An instance of any other presenter class passed in here throws ClassCastException.
            target.bindCardPresenter = (BindCardPresenter) object;
        }

        public MvpPresenter<?> getPresenter(BindCardActivity target) {
            return target.createPresenter();
        }
    }
}
