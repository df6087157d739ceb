package com.redmadrobot.plazius.ui.fragment.pay;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.presentation.presenter.pay.PayPresenter;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragmentBinder extends j_2<PayFragment> {

    @Override
    public List<a_2<PayFragment>> getPresenterFields() {
        List<a_2<PayFragment>> result = new ArrayList<>(1);
        result.add(new PaymentPresenterField());
        return result;
    }

    public class PaymentPresenterField extends a_2<PayFragment> {

        public PaymentPresenterField() {
            // Registers the "presenter" tag typed as PayPresenter; the null argument is passed
            // through unchanged.
            super("presenter", null, PayPresenter.class);
        }

        @Override
        public void bind(PayFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(PayFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(PayFragment target, g_2 object) {
            // Fails with ClassCastException for any other presenter type.
            target.presenter = (PayPresenter) object;
        }

        public g_2<?> createPresenter(PayFragment target) {
            // The fragment is not used; every call returns a new PayPresenter.
            return new PayPresenter();
        }
    }
}
