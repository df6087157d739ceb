package com.redmadrobot.evnovel.o.b.splitorder;

import com.b.a.b.a.c_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.ChequeCodeErrorRetryParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

/**
 * Each view method builds one command, records it with a, returns early when no view is attached,
 * and otherwise calls every view and then passes the same command to b.
 */
public class SplitOrderPresenter extends com.b.a.b.a_2<SplitOrderView> implements SplitOrderView {

    @Override
    public void switchToCheckScreen(CheckParams checkScreenData) {
        SwitchToCheckScreenCommand command = new SwitchToCheckScreenCommand(checkScreenData);
        mViewCommands.a(command);

        // Returning here leaves the command recorded by a only; the a call must stay above this
        // check.
        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.switchToCheckScreen(checkScreenData);
        }

        // Call b after the loop and with the same instance given to a.
        mViewCommands.b(command);
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams splitOrderData) {
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(splitOrderData);
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.switchToSplitOrderScreen(splitOrderData);
        }

        mViewCommands.b(command);
    }

    /**
     * retryCallback is stored by reference with the message and replayed as the same object.
     */
    @Override
    public void showErrorWithRetry(String message, ChequeCodeErrorRetryParams retryCallback) {
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message, retryCallback);
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.showErrorWithRetry(message, retryCallback);
        }

        mViewCommands.b(command);
    }

    /**
     * showErrorDialog and showError are recorded separately and take different second constructor
     * arguments.
     */
    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.showErrorDialog(message);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.showError(message);
        }

        mViewCommands.b(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.close();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.showLoading();
        }

        mViewCommands.b(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        mViewCommands.a(command);

        if (hasNotView()) return;
        for (SplitOrderView view : mViews) {
            view.hideLoading();
        }

        mViewCommands.b(command);
    }

    /**
     * hideLoading and showLoading both use c_2, so they share one argument and are handled
     * together by whatever reads it.
     */
    public class HideLoadingCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        HideLoadingCommand() {
            super("hideLoading", c_2.class);
        }

        public void applyTo(SplitOrderView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        ShowLoadingCommand() {
            super("showLoading", c_2.class);
        }

        public void applyTo(SplitOrderView view) {
            view.showLoading();
        }
    }

    /**
     * Close, error dialog and both switch commands use ViewListUpdater.
     */
    public class CloseCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        CloseCommand() {
            super("close", ViewListUpdater.class);
        }

        public void applyTo(SplitOrderView view) {
            view.close();
        }
    }

    public class ShowErrorCommand extends b_2 {
        public final String message;

        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        ShowErrorCommand(String p_message) {
            // showError and showErrorWithRetry use com.b.a.b.a.a_2, not ViewListUpdater.
            super("showError", com.b.a.b.a.a_2.class);
            message = p_message;
        }

        public void applyTo(SplitOrderView view) {
            view.showError(message);
        }
    }

    public class ShowErrorDialogCommand extends b_2 {
        public final String message;

        @Override
        public void apply(i_2 o) {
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

    public class ShowErrorWithRetryCommand extends b_2 {
        public final String message;
        /**
         * Kept as given; a null value is stored and forwarded unchanged.
         */
        public final ChequeCodeErrorRetryParams retryCallback;

        @Override
        public void apply(i_2 o) {
            // Throws ClassCastException if the object passed in is not a SplitOrderView.
            applyTo((SplitOrderView) o);
        }

        ShowErrorWithRetryCommand(String p_message, ChequeCodeErrorRetryParams p_retryCallback) {
            super("showErrorWithRetry", com.b.a.b.a.a_2.class);
            message = p_message;
            retryCallback = p_retryCallback;
        }

        public void applyTo(SplitOrderView view) {
            view.showErrorWithRetry(message, retryCallback);
        }
    }

    public class SwitchToSplitOrderScreenCommand extends b_2 {
        public final SplitOrderParams splitOrderData;

        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        SwitchToSplitOrderScreenCommand(SplitOrderParams p_splitOrderData) {
            super("switchToSplitOrderScreen", ViewListUpdater.class);
            splitOrderData = p_splitOrderData;
        }

        public void applyTo(SplitOrderView view) {
            view.switchToSplitOrderScreen(splitOrderData);
        }
    }

    public class SwitchToCheckScreenCommand extends b_2 {
        public final CheckParams checkScreenData;

        @Override
        public void apply(i_2 o) {
            applyTo((SplitOrderView) o);
        }

        SwitchToCheckScreenCommand(CheckParams p_checkScreenData) {
            super("switchToCheckScreen", ViewListUpdater.class);
            // Holds a reference to the caller's CheckParams, not a copy.
            checkScreenData = p_checkScreenData;
        }

        public void applyTo(SplitOrderView view) {
            view.switchToCheckScreen(checkScreenData);
        }
    }
}
