/*
 * Returns a fresh OrderPaymentPresenter as the Moxy view state on each getViewState call, with
 * nothing cached.
 */
package com.redmadrobot.plazius.presentation.payment;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.redmadrobot.evnovel.o.b.cardlinking.OrderPaymentPresenter;

public class ReceiptViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderPaymentPresenter();
    }
}
