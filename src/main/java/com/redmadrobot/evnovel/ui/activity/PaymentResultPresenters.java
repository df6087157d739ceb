package com.redmadrobot.evnovel.ui.activity;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.payment.PaymentResultPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter fields of PaymentResultActivity; one entry, so the list is sized to 1.
 */
public class PaymentResultPresenters extends j_2<PaymentResultActivity> {

    @Override
    public List<a_2<PaymentResultActivity>> getPresenterFields() {
        List<a_2<PaymentResultActivity>> presenterFields;
        presenterFields = new ArrayList<>(1);

        presenterFields.add(new PaymentResultPresenterField());

        return presenterFields;
    }

    public class PaymentResultPresenterField extends a_2 {

        @Override
        public void bind(Object target, g_2 presenter) {
            setPresenter((PaymentResultActivity) target, presenter);
        }

        @Override
        public g_2 providePresenter(Object target) {
            return getPresenter((PaymentResultActivity) target);
        }

        public PaymentResultPresenterField() {
            // The "presenter" tag and class passed here must match the activity's field, since
            // bind casts to PaymentResultPresenter.
            super("presenter", null, PaymentResultPresenter.class);
        }

        public void setPresenter(PaymentResultActivity ui, g_2 presenter) {
            ui.presenter = (PaymentResultPresenter) presenter;
        }

        public g_2<?> getPresenter(PaymentResultActivity ui) {
            // Creation is delegated to the activity, so its createPresenter decides the arguments
            // used.
            return ui.createPresenter();
        }
    }
}
