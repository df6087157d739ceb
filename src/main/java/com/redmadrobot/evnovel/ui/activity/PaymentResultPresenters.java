/*
 * Binds a PaymentResultPresenter to PaymentResultActivity for the MVP library. getPresenterFields
 * supplies one field descriptor. The library asks that descriptor for a presenter through
 * providePresenter, then hands it back through bind, which writes it into the activity's presenter
 * field. Creating the presenter is left to the activity's createPresenter.
 */
package com.redmadrobot.evnovel.ui.activity;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter;

import java.util.ArrayList;
import java.util.List;

public class PaymentResultPresenters extends PresenterBinder<PaymentResultActivity> {

    @Override
    public List<PresenterField<PaymentResultActivity>> getPresenterFields() {
        List<PresenterField<PaymentResultActivity>> presenterFields;
        // A new list with capacity 1 is built on every call, holding only the single presenter
        // field.
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new PaymentResultPresenterField());

        return presenterFields;
    }

    public class PaymentResultPresenterField extends PresenterField {

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            setPresenter((PaymentResultActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return getPresenter((PaymentResultActivity) target);
        }

        public PaymentResultPresenterField() {
            // Tag "presenter", LOCAL type and a null presenter id; PaymentResultPresenter.class is
            // also the type that setPresenter casts to.
            super("presenter", PresenterType.LOCAL, null, PaymentResultPresenter.class);
        }

        public void setPresenter(PaymentResultActivity ui, MvpPresenter presenter) {
            ui.presenter = (PaymentResultPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(PaymentResultActivity ui) {
            return ui.createPresenter();
        }
    }
}
