package com.redmadrobot.evnovel.reservation.ui;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.reservation.ReservationStep;

// View state: every call is recorded as a command and then forwarded to the attached views.
public class ReservationStatePresenter extends MvpViewState<OrderReceiptView> implements OrderReceiptView {
    @Override
    public void showReceipt(ReservationStep state) {
        // The step is stored in the command so a replay shows the same receipt state again.
        ReservationStateReapplyCommand command = new ReservationStateReapplyCommand(state);
        mViewCommands.beforeApply(command);

        // With no view attached, the command stays recorded until a view attaches.
        if (mViews == null || mViews.isEmpty()) return;

        for (OrderReceiptView view : mViews) {
            view.showReceipt(state);
        }

        // Happens after every attached view has received the state.
        mViewCommands.afterApply(command);
    }

    public class ReservationStateReapplyCommand extends ViewCommand<OrderReceiptView> {

        public final ReservationStep state;

        ReservationStateReapplyCommand(ReservationStep state) {
            // The tag "reapplyState" and the OneExecutionStateStrategy strategy decide how this command is handled on
            // replay.
            super("reapplyState", OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrderReceiptView orderView) {
            orderView.showReceipt(state);
        }
    }
}
