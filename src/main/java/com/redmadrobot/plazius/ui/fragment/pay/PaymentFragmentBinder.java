/*
 * Connects PayFragment to a ChequeCodeTracker for the MVP library. The single field descriptor
 * creates the tracker in providePresenter. The library then hands the tracker to bind, which casts
 * it and writes it into the fragment's presenter field.
 */
package com.redmadrobot.plazius.ui.fragment.pay;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.chequecode.presenter.ChequeCodeTracker;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.evnovel.ui.fragment.pay.PayFragment;
public class PaymentFragmentBinder extends PresenterBinder<PayFragment> {

    @Override
    public List<PresenterField<PayFragment>> getPresenterFields() {
        // A new one-element list is returned on every call.
        List<PresenterField<PayFragment>> result = new ArrayList<>(1);
        result.add(new PaymentPresenterField());
        return result;
    }

    public class PaymentPresenterField extends PresenterField<PayFragment> {

        public PaymentPresenterField() {
            // Declares a LOCAL presenter with no explicit id, tagged "presenter" to match the
            // fragment field, and with ChequeCodeTracker as its class.
            super("presenter", PresenterType.LOCAL, null, ChequeCodeTracker.class);
        }

        @Override
        public void bind(PayFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(PayFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(PayFragment target, MvpPresenter object) {
            // An instance of any other class throws ClassCastException; the field must remain
            // public because PayFragment lives in another package.
            target.presenter = (ChequeCodeTracker) object;
        }

        public MvpPresenter<?> createPresenter(PayFragment target) {
            // Each call creates a new ChequeCodeTracker with the no-argument constructor and
            // ignores the target.
            return new ChequeCodeTracker();
        }
    }
}
