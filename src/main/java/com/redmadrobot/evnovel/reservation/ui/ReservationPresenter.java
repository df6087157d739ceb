/*
 * Records reservation-screen calls so that a reattached OrderView can rebuild its state. Each of
 * the seven methods wraps its arguments in an inner command, queues it through
 * mViewCommands.beforeApply, forwards the call to every attached view and then calls afterApply.
 * Data, progress, message and empty commands persist under AddToEndSingleStrategy, while showRetry
 * and hideRetry are one-shot. Because matching is by command class, showProgress and hideProgress
 * do not cancel each other, and both can be replayed.
 */
package com.redmadrobot.evnovel.reservation.ui;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.reservation.ReservationFinishData;

// View state: every call is recorded as a command and then forwarded to the attached views.
public class ReservationPresenter extends MvpViewState<OrderView> implements OrderView {
    @Override
    public void showAuthResult(ReservationFinishData data) {
        ReservationShowDataCommand command = new ReservationShowDataCommand(data);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.showAuthResult(data);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgress() {
        ShowProgressCommand command = new ShowProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.showProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // message is passed unchanged to each view and stored in the command, so the same value is
        // replayed later.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.showMessage(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmpty() {
        ShowReservationFailedErrorCommand command = new ShowReservationFailedErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.showEmpty();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgress() {
        ReservationCloseCommand command = new ReservationCloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.hideProgress();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        // Uses the OneExecutionStateStrategy strategy class while most commands here use AddToEndSingleStrategy, so replay handling for
        // showRetry can differ.
        ShowReservationStartCommand command = new ShowReservationStartCommand();
        mViewCommands.beforeApply(command);

        // With no view attached, the one-shot retry command stays queued because afterApply is
        // skipped, so the next view to attach receives showRetry exactly once.
        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.showRetry();
        }

        // Here afterApply removes the one-shot command, so a view that attaches later does not see
        // the retry again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideRetry() {
        ShowReservationSuccessCommand command = new ShowReservationSuccessCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderView view : mViews) {
            view.hideRetry();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The stored ReservationFinishData stays queued until the next showAuthResult call replaces
     * it.
     */
    public class ReservationShowDataCommand extends ViewCommand<OrderView> {

        public final ReservationFinishData data;

        ReservationShowDataCommand(ReservationFinishData data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.showAuthResult(data);
        }
    }


    /**
     * For example, showProgress, hideProgress, showProgress leaves the queue as
     * ReservationCloseCommand then ShowProgressCommand, since each new command drops the earlier
     * one of its own class, so replay ends with progress visible.
     */
    public class ShowProgressCommand extends ViewCommand<OrderView> {

        ShowProgressCommand() {
            super("showProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.showProgress();
        }
    }

    /**
     * Only the latest message stays queued, so each reattached view is shown the most recent
     * message again.
     */
    public class ShowErrorCommand extends ViewCommand<OrderView> {

        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.showMessage(message);
        }
    }

    /**
     * Takes no arguments, so repeated showEmpty calls collapse into a single queued entry.
     */
    public class ShowReservationFailedErrorCommand extends ViewCommand<OrderView> {

        ShowReservationFailedErrorCommand() {
            super("showReservationFailedError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.showEmpty();
        }
    }

    public class ReservationCloseCommand extends ViewCommand<OrderView> {

        ReservationCloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.hideProgress();
        }
    }

    public class ShowReservationStartCommand extends ViewCommand<OrderView> {

        ShowReservationStartCommand() {
            super("showReservationStart", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.showRetry();
        }
    }

    /**
     * Like the showRetry command, this one is not kept once delivered, so replay does not restore
     * the retry state.
     */
    public class ShowReservationSuccessCommand extends ViewCommand<OrderView> {

        ShowReservationSuccessCommand() {
            super("showReservationSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView orderView) {
            orderView.hideRetry();
        }
    }
}
