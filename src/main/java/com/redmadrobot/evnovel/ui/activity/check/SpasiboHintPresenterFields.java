/*
 * Wires a PromocodesPresenter into SpasiboHintActivity for Moxy. It declares one LOCAL presenter
 * field, whose value is created here and assigned by bind.
 */
package com.redmadrobot.evnovel.ui.activity.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.evnovel.presentation.payment.PromocodesPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.check.SpasiboHintActivity;
public class SpasiboHintPresenterFields extends PresenterBinder<SpasiboHintActivity> {
    public class SpasiboHintPresenterField extends PresenterField<SpasiboHintActivity> {

        public SpasiboHintPresenterField() {
            super("presenter", PresenterType.LOCAL, null, PromocodesPresenter.class);
        }

        @Override
        public void bind(SpasiboHintActivity target, MvpPresenter presenter) {
            // Writing straight to the field needs that field to be visible from this package,
            // because the activity lives in another package.
            target.presenter = (PromocodesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SpasiboHintActivity target) {
            // The library calls this only when it needs a new instance, and the call takes no
            // input from the activity.
            return new PromocodesPresenter();
        }
    }

    @Override
    public List<PresenterField<SpasiboHintActivity>> getPresenterFields() {
        List<PresenterField<SpasiboHintActivity>> presenters = new ArrayList<>(1);
        presenters.add(new SpasiboHintPresenterField());
        return presenters;
    }
}
