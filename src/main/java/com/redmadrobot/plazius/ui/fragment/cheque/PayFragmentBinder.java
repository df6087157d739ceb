package com.redmadrobot.plazius.ui.fragment.cheque;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.chequecode.presenter.InputChequeCodePresenter;

import java.util.ArrayList;
import java.util.List;

public class PayFragmentBinder extends j_2<InputChequeCodeFragment> {

    @Override
    public List<a_2<InputChequeCodeFragment>> getPresenterFields() {
        List<a_2<InputChequeCodeFragment>> result = new ArrayList<>(1);
        result.add(new PayPresenterField());
        return result;
    }

    public class PayPresenterField extends a_2<InputChequeCodeFragment> {

        public PayPresenterField() {
            // The field is tagged "presenter" and typed InputChequeCodePresenter; null is passed
            // through as given.
            super("presenter", null, InputChequeCodePresenter.class);
        }

        @Override
        public void bind(InputChequeCodeFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(InputChequeCodeFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(InputChequeCodeFragment target, g_2 object) {
            // Throws ClassCastException if handed a presenter of a different type.
            target.presenter = (InputChequeCodePresenter) object;
        }

        public g_2<?> createPresenter(InputChequeCodeFragment target) {
            // Unlike most binders here, the fragment builds its own presenter, so construction
            // arguments come from the fragment.
            return target.createPresenter();
        }
    }
}
