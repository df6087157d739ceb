package com.redmadrobot.plazius.ui.fragment.cheque;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter;

import java.util.ArrayList;
import java.util.List;

public class PayRpkFragmentBinder extends j_2<RpkPayFragment> {

    @Override
    public List<a_2<RpkPayFragment>> getPresenterFields() {
        List<a_2<RpkPayFragment>> result = new ArrayList<>(1);
        result.add(new PayRpkPresenterField());
        return result;
    }

    public class PayRpkPresenterField extends a_2<RpkPayFragment> {

        public PayRpkPresenterField() {
            // The tag here is "payRpkPresenter" while the assigned field is named presenter; the
            // tag is the registration key, not the field name.
            super("payRpkPresenter", null, GenerateRpkPresenter.class);
        }

        @Override
        public void bind(RpkPayFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(RpkPayFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(RpkPayFragment target, g_2 object) {
            // A non-GenerateRpkPresenter object fails this cast.
            target.presenter = (GenerateRpkPresenter) object;
        }

        public g_2<?> createPresenter(RpkPayFragment target) {
            // Always a new instance; the target is unused.
            return new GenerateRpkPresenter();
        }
    }
}
