/*
 * Records SplitOrderView calls as commands and forwards them to attached views. Each method queues
 * its command through beforeApply, calls every view in mViews, then calls afterApply. The screen
 * switches, close and showErrorDialog go through ViewListUpdater. showError and showErrorWithRetry
 * go through AddToEndSingleStrategy, which keeps at most one queued command of each class.
 * showLoading and hideLoading go through AddToEndStrategy, which appends every call. A view
 * attaching later gets the queued calls again with the arguments stored when they were made.
 */
package com.redmadrobot.evnovel.o.b.splitorder;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

public class SplitOrderPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<SplitOrderView> implements SplitOrderView {

    @Override
    public void switchToCheckScreen(CheckParams checkScreenData) {
        // The check-screen params are kept by reference in the command, and the same object is
        // passed on replay.
        SwitchToCheckScreenCommand command = new SwitchToCheckScreenCommand(checkScreenData);
        mViewCommands.beforeApply(command);

        // With no attached view the command stays in the queue for the next view, but afterApply
        // is not called.
        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.switchToCheckScreen(checkScreenData);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams splitOrderData) {
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(splitOrderData);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.switchToSplitOrderScreen(splitOrderData);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorWithRetry(String message, ChequeCodeErrorRetryParams retryCallback) {
        // Both message and retryCallback go into the command, so a replayed error still carries
        // its retry params. A second showErrorWithRetry replaces the first in the queue.
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message, retryCallback);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.showErrorWithRetry(message, retryCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String message) {
        // The error dialog is recorded under ViewListUpdater, so whether it shows again on
        // reattach depends on that strategy, not on the AddToEndSingle handling of showError.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.showErrorDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // Calling showError("a") and then showError("b") leaves one queued ShowErrorCommand
        // holding "b". ShowErrorWithRetryCommand is a different class, so one of each can be
        // queued at the same time.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.showError(message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.close();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Every call is appended. Calling show, hide and show queues three commands that replay in
        // order and end with loading visible, and the queue keeps growing while these calls
        // continue.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;
        for (SplitOrderView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * hideLoading and showLoading both use AddToEndStrategy, so they share one argument and are handled
     * together by whatever reads it.
     */
    public class HideLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        HideLoadingCommand() {
            // Replayed in call order together with the queued showLoading commands, so the last of
            // the two calls decides what a reattached view shows.
            super("hideLoading", AddToEndStrategy.class);
        }

        public void applyTo(SplitOrderView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        public void applyTo(SplitOrderView view) {
            view.showLoading();
        }
    }

    public class CloseCommand extends ViewCommand {
        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        CloseCommand() {
            // close is kept or dropped according to ViewListUpdater and carries no arguments to
            // store.
            super("close", ViewListUpdater.class);
        }

        public void applyTo(SplitOrderView view) {
            view.close();
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        ShowErrorCommand(String p_message) {
            // showError and showErrorWithRetry use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy, not ViewListUpdater.
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            // The message reference is stored without any check, so a null message is forwarded to
            // the views as given.
            message = p_message;
        }

        public void applyTo(SplitOrderView view) {
            view.showError(message);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        ShowErrorDialogCommand(String p_message) {
            super("showErrorDialog", ViewListUpdater.class);
            message = p_message;
        }

        public void applyTo(SplitOrderView view) {
            view.showErrorDialog(message);
        }
    }

    public class ShowErrorWithRetryCommand extends ViewCommand {
        public final String message;
        /**
         * retryCallback is stored as passed. Nothing here checks it for null, so it reaches the
         * view unchanged.
         */
        public final ChequeCodeErrorRetryParams retryCallback;

        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        ShowErrorWithRetryCommand(String p_message, ChequeCodeErrorRetryParams p_retryCallback) {
            super("showErrorWithRetry", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            message = p_message;
            retryCallback = p_retryCallback;
        }

        public void applyTo(SplitOrderView view) {
            view.showErrorWithRetry(message, retryCallback);
        }
    }

    public class SwitchToSplitOrderScreenCommand extends ViewCommand {
        public final SplitOrderParams splitOrderData;

        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        SwitchToSplitOrderScreenCommand(SplitOrderParams p_splitOrderData) {
            // The split-order params are captured at call time, so a replay switches to the screen
            // with those same params even if newer data exists.
            super("switchToSplitOrderScreen", ViewListUpdater.class);
            splitOrderData = p_splitOrderData;
        }

        public void applyTo(SplitOrderView view) {
            view.switchToSplitOrderScreen(splitOrderData);
        }
    }

    public class SwitchToCheckScreenCommand extends ViewCommand {
        public final CheckParams checkScreenData;

        @Override
        public void apply(MvpView o) {
            applyTo((SplitOrderView) o);
        }

        SwitchToCheckScreenCommand(CheckParams p_checkScreenData) {
            // Screen switches use ViewListUpdater, so the error and loading strategies do not
            // touch them in the queue.
            super("switchToCheckScreen", ViewListUpdater.class);
            checkScreenData = p_checkScreenData;
        }

        public void applyTo(SplitOrderView view) {
            // applyTo repeats the switch on a single view, using the params captured by the
            // constructor.
            view.switchToCheckScreen(checkScreenData);
        }
    }
}
