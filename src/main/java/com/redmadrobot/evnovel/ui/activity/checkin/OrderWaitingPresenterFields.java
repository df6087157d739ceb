/*
 * Binds an OrderWaitingPresenter to OrderWaitingActivity for Moxy. Unlike the other binders, the
 * target field is orderWaitingPresenter, and the presenter comes from the activity's
 * providePresenter.
 */
package com.redmadrobot.evnovel.ui.activity.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.OrderWaitingPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderWaitingPresenterFields extends PresenterBinder<OrderWaitingActivity> {
    public class OrderWaitingPresenterField extends PresenterField<OrderWaitingActivity> {

        public OrderWaitingPresenterField() {
            // The tag repeats the field name assigned in bind, and LOCAL scopes the presenter to
            // this activity instance.
            super("orderWaitingPresenter", PresenterType.LOCAL, null, OrderWaitingPresenter.class);
        }

        @Override
        public void bind(OrderWaitingActivity target, MvpPresenter presenter) {
            target.orderWaitingPresenter = (OrderWaitingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderWaitingActivity target) {
            // Creation stays with the activity, and this class only forwards the call.
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<OrderWaitingActivity>> getPresenterFields() {
        List<PresenterField<OrderWaitingActivity>> presenters = new ArrayList<>(1);
        presenters.add(new OrderWaitingPresenterField());
        return presenters;
    }
}
