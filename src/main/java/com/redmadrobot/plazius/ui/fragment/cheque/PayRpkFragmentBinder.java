/*
 * Supplies RpkPayFragment with a GenerateRpkPresenter through the MVP library. One field
 * descriptor is returned. Its providePresenter builds the presenter, and bind stores the instance
 * the library passes back in the fragment's payRpkPresenter field.
 */
package com.redmadrobot.plazius.ui.fragment.cheque;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.plazius.chequecode.presenter.GenerateRpkPresenter;

import java.util.ArrayList;
import java.util.List;

import ru.evnovel.guestapp.ui.fragment.pay.RpkPayFragment;
public class PayRpkFragmentBinder extends PresenterBinder<RpkPayFragment> {

    @Override
    public List<PresenterField<RpkPayFragment>> getPresenterFields() {
        // A new single-entry list is returned each time.
        List<PresenterField<RpkPayFragment>> result = new ArrayList<>(1);
        result.add(new PayRpkPresenterField());
        return result;
    }

    public class PayRpkPresenterField extends PresenterField<RpkPayFragment> {

        public PayRpkPresenterField() {
            // The "payRpkPresenter" string matches the fragment field written by setPresenter; the
            // type is LOCAL with no explicit id.
            super("payRpkPresenter", PresenterType.LOCAL, null, GenerateRpkPresenter.class);
        }

        @Override
        public void bind(RpkPayFragment target, MvpPresenter presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(RpkPayFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(RpkPayFragment target, MvpPresenter object) {
            // The cast fails with ClassCastException for any other presenter class;
            // payRpkPresenter must stay public because RpkPayFragment lives in another package.
            target.payRpkPresenter = (GenerateRpkPresenter) object;
        }

        public MvpPresenter<?> createPresenter(RpkPayFragment target) {
            // The target is not consulted; every request gets a new presenter from the no-argument
            // constructor.
            return new GenerateRpkPresenter();
        }
    }
}
