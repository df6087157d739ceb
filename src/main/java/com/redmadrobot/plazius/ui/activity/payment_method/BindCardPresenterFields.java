package com.redmadrobot.plazius.ui.activity.payment_method;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.bindcard.BindCardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the single presenter field of BindCardActivity; the list always holds exactly one
 * entry.
 */
public class BindCardPresenterFields extends j_2<BindCardActivity> {

    @Override
    public List<a_2<BindCardActivity>> getPresenterFields() {
        List<a_2<BindCardActivity>> fieldList = new ArrayList<>(1);
        fieldList.add(new BindCardPresenterField());
        return fieldList;
    }

    public class BindCardPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 value) {
            injectPresenter((BindCardActivity) target, value);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((BindCardActivity) target);
        }

        public BindCardPresenterField() {
            // "bindCardPresenter" names the activity field written in injectPresenter; keep both
            // in step if the field is renamed.
            super("bindCardPresenter", null, BindCardPresenter.class);
        }

        public void injectPresenter(BindCardActivity target, g_2 object) {
            // The cast fails with ClassCastException unless a BindCardPresenter was bound.
            target.bindCardPresenter = (BindCardPresenter) object;
        }

        public g_2<?> getPresenter(BindCardActivity target) {
            // The activity supplies the presenter instance.
            return target.createPresenter();
        }
    }
}
