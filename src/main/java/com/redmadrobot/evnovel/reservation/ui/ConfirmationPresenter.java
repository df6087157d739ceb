package com.redmadrobot.evnovel.reservation.ui;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.b.a.b.a.a_2;
import com.redmadrobot.evnovel.reservation.ReservationSuccessData;

// View state: every call is recorded as a command and then forwarded to the attached views.
public class ConfirmationPresenter extends MvpViewState<OrderDetailsView> implements OrderDetailsView {
    @Override
    public void showOrder(ReservationSuccessData data) {
        // Recorded first, so a view that attaches later still gets the order on replay.
        ConfirmationShowDataCommand command = new ConfirmationShowDataCommand(data);
        mViewCommands.a(command);

        // With no view attached, the command stays recorded for replay.
        if (hasNotView()) return;

        for (OrderDetailsView view : mViews) {
            view.showOrder(data);
        }

        // Called only after every attached view has been updated.
        mViewCommands.b(command);
    }

    @Override
    public void showEmptyOrder() {
        // The tag "close" is paired with showEmptyOrder; apply sets the behaviour.
        ConfirmationCloseCommand command = new ConfirmationCloseCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;

        for (OrderDetailsView view : mViews) {
            view.showEmptyOrder();
        }

        mViewCommands.b(command);
    }

    public class ConfirmationShowDataCommand extends ViewCommand<OrderDetailsView> {

        public final ReservationSuccessData data;

        ConfirmationShowDataCommand(ReservationSuccessData data) {
            super("showData", a_2.class);
            this.data = data;
        }

        @Override
        public void apply(OrderDetailsView orderView) {
            orderView.showOrder(data);
        }
    }


    /**
     * Both commands in this presenter use a_2, so they share one replay strategy.
     */
    public class ConfirmationCloseCommand extends ViewCommand<OrderDetailsView> {

        ConfirmationCloseCommand() {
            super("close", a_2.class);
        }

        @Override
        public void apply(OrderDetailsView orderView) {
            orderView.showEmptyOrder();
        }
    }
}
