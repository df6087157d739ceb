/*
 * Gives Moxy the single presenter injection point of ValidateCodeActivity. It is a LOCAL
 * ValidateCodePresenter that the activity itself constructs and that bind stores in its presenter
 * field.
 */
package com.redmadrobot.evnovel.ui.activity.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.ValidateCodePresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.check.ValidateCodeActivity;
public class ValidateCodePresenterFields extends PresenterBinder<ValidateCodeActivity> {
    public class ValidateCodePresenterField extends PresenterField<ValidateCodeActivity> {

        public ValidateCodePresenterField() {
            // The arguments are the tag, the presenter type, a null id and the presenter class the
            // library expects back from providePresenter.
            super("presenter", PresenterType.LOCAL, null, ValidateCodePresenter.class);
        }

        @Override
        public void bind(ValidateCodeActivity target, MvpPresenter presenter) {
            // The cast is the only type check on the raw MvpPresenter that the library passes in.
            target.presenter = (ValidateCodePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ValidateCodeActivity target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<ValidateCodeActivity>> getPresenterFields() {
        // Capacity one matches the single entry added below.
        List<PresenterField<ValidateCodeActivity>> presenters = new ArrayList<>(1);
        presenters.add(new ValidateCodePresenterField());
        return presenters;
    }
}
