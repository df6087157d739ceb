/*
 * Records order-detail calls for OrderDetailsView. showOrder and showEmptyOrder each queue a
 * command in mViewCommands, forward the call to every attached view, then call afterApply, and
 * both commands stay queued for views that attach later.
 */
package com.redmadrobot.evnovel.reservation.ui;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.redmadrobot.evnovel.reservation.ReservationSuccessData;

// View state: every call is recorded as a command and then forwarded to the attached views.
public class ConfirmationPresenter extends MvpViewState<OrderDetailsView> implements OrderDetailsView {
    @Override
    public void showOrder(ReservationSuccessData data) {
        ConfirmationShowDataCommand command = new ConfirmationShowDataCommand(data);
        mViewCommands.beforeApply(command);

        // With no view attached, the command is already queued by beforeApply and is applied when
        // a view attaches; skipping afterApply does not matter under AddToEndSingleStrategy.
        if (mViews == null || mViews.isEmpty()) return;

        for (OrderDetailsView view : mViews) {
            view.showOrder(data);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyOrder() {
        ConfirmationCloseCommand command = new ConfirmationCloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderDetailsView view : mViews) {
            view.showEmptyOrder();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy matches by command class, not by tag. For example, showOrder,
     * showEmptyOrder, showOrder leaves the queue as close then showData, and replay follows that
     * order.
     */
    public class ConfirmationShowDataCommand extends ViewCommand<OrderDetailsView> {

        public final ReservationSuccessData data;

        ConfirmationShowDataCommand(ReservationSuccessData data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(OrderDetailsView orderView) {
            orderView.showOrder(data);
        }
    }


    /**
     * Both commands in this presenter use AddToEndSingleStrategy, so they share one replay strategy.
     */
    public class ConfirmationCloseCommand extends ViewCommand<OrderDetailsView> {

        ConfirmationCloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderDetailsView orderView) {
            orderView.showEmptyOrder();
        }
    }
}
