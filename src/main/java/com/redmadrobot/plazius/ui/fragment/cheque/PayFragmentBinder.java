/*
 * Connects InputChequeCodeFragment to an InputChequeCodePresenter for the MVP library. The binder
 * returns a single field descriptor. The library calls the descriptor's providePresenter to obtain
 * an instance and later calls bind, which casts it and writes it into the fragment's presenter
 * field.
 */
package com.redmadrobot.plazius.ui.fragment.cheque;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter;

import java.util.ArrayList;
import java.util.List;

import ru.evnovel.guestapp.ui.fragment.pay.InputChequeCodeFragment;
public class PayFragmentBinder extends PresenterBinder<InputChequeCodeFragment> {

    @Override
    public List<PresenterField<InputChequeCodeFragment>> getPresenterFields() {
        // A new list sized for its one entry is built on every call.
        List<PresenterField<InputChequeCodeFragment>> result = new ArrayList<>(1);
        result.add(new PayPresenterField());
        return result;
    }

    public class PayPresenterField extends PresenterField<InputChequeCodeFragment> {

        public PayPresenterField() {
            // LOCAL type, a null id and InputChequeCodePresenter as the class; "presenter" names
            // the fragment field filled by setPresenter.
            super("presenter", PresenterType.LOCAL, null, InputChequeCodePresenter.class);
        }

        @Override
        public void bind(InputChequeCodeFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(InputChequeCodeFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(InputChequeCodeFragment target, MvpPresenter object) {
            // A presenter of any other class fails here with ClassCastException; the target field
            // must be public because the fragment is in another package.
            target.presenter = (InputChequeCodePresenter) object;
        }

        public MvpPresenter<?> createPresenter(InputChequeCodeFragment target) {
            // This is the fragment's own providePresenter method, not the descriptor's override of
            // the same name, so the fragment controls how the instance is constructed.
            return target.providePresenter();
        }
    }
}
