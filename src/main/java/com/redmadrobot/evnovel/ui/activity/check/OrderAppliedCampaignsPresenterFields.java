/*
 * Connects OrderAppliedCampaignsActivity to a CheckPromoPresenter through Moxy. The library reads
 * the one descriptor returned by getPresenterFields and obtains a presenter from the activity when
 * it lacks one. It then assigns that presenter to the activity's presenter field through bind.
 */
package com.redmadrobot.evnovel.ui.activity.check;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.redmadrobot.plazius.presentation.payment.CheckPromoPresenter;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.ui.activity.check.OrderAppliedCampaignsActivity;
public class OrderAppliedCampaignsPresenterFields extends PresenterBinder<OrderAppliedCampaignsActivity> {
    public class OrderAppliedCampaignsPresenterField extends PresenterField<OrderAppliedCampaignsActivity> {

        public OrderAppliedCampaignsPresenterField() {
            // The class passed here must match the cast in bind, and changing one without the
            // other breaks injection at run time.
            super("presenter", PresenterType.LOCAL, null, CheckPromoPresenter.class);
        }

        @Override
        public void bind(OrderAppliedCampaignsActivity target, MvpPresenter presenter) {
            target.presenter = (CheckPromoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(OrderAppliedCampaignsActivity target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<OrderAppliedCampaignsActivity>> getPresenterFields() {
        // A new list is built on every call, sized for its single entry.
        List<PresenterField<OrderAppliedCampaignsActivity>> presenters = new ArrayList<>(1);
        presenters.add(new OrderAppliedCampaignsPresenterField());
        return presenters;
    }
}
