/*
 * Supplies Moxy with the one presenter binding of OrderUpdatingActivity, which sits in this same
 * package. The binding is an OrderUpdatingPresenter produced by the activity's providePresenter
 * and written to its presenter field by bind.
 */
package com.redmadrobot.evnovel.ui.activity.checkin;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.orderupdating.OrderUpdatingPresenter;

import java.util.ArrayList;
import java.util.List;

public class OrderUpdatingPresenterFields extends PresenterBinder<OrderUpdatingActivity> {
    public class OrderUpdatingPresenterField extends PresenterField<OrderUpdatingActivity> {

        public OrderUpdatingPresenterField() {
            super("presenter", PresenterType.LOCAL, null, OrderUpdatingPresenter.class);
        }

        @Override
        public void bind(OrderUpdatingActivity target, MvpPresenter presenter) {
            // The parameter is a raw MvpPresenter, so this cast is the only type check, and a
            // presenter of another class fails here with ClassCastException.
            target.presenter = (OrderUpdatingPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderUpdatingActivity target) {
            return target.providePresenter();
        }
    }

    @Override
    public List<PresenterField<OrderUpdatingActivity>> getPresenterFields() {
        // Each call returns a new one-element list, so callers get a fresh list and descriptor
        // every time.
        List<PresenterField<OrderUpdatingActivity>> presenters = new ArrayList<>(1);
        presenters.add(new OrderUpdatingPresenterField());
        return presenters;
    }
}
