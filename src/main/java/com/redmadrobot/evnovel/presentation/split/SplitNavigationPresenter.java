/*
 * Records each checkout navigation call (opening the order, check or split screen, or showing an
 * error dialog) as a command and forwards it to every attached view. Each public method builds its
 * command, passes it to mViewCommands.beforeApply, calls the same CheckoutView method on each view
 * in mViews, and then calls afterApply. When no view is attached, the method returns right after
 * beforeApply, so the command stays recorded by its strategy but afterApply is never reached for
 * it. Each nested command stores the call's arguments, and its apply calls the matching
 * CheckoutView method with them when the command is replayed.
 */
package com.redmadrobot.evnovel.presentation.split;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.plazius.presentation.split.CheckoutView;

/**
 * View state of the checkout navigation: every call is recorded as a command
 * so it can be replayed to views that attach later.
 */
public class SplitNavigationPresenter extends MvpViewState<CheckoutView> implements CheckoutView {

    /**
     * The command is recorded before any view is touched, so a view that attaches later can still
     * receive the switch even when no view is attached now.
     */
    @Override
    public void openOrderScreen(OrderUpdatingParams orderUpdatingParams) {
        NavigationSwitchToOrderingScreenCommand switchToOrderingScreenCommand =
                new NavigationSwitchToOrderingScreenCommand(orderUpdatingParams);
        mViewCommands.beforeApply(switchToOrderingScreenCommand);
        // mViews can be null or empty before any view attaches; returning here keeps the recorded
        // command but skips afterApply.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Every attached view receives the same params reference.
        for (CheckoutView mainView : mViews) {
            mainView.openOrderScreen(orderUpdatingParams);
        }

        // This runs only after all views have been called, so the strategy's afterApply step acts
        // on a command that was actually shown.
        mViewCommands.afterApply(switchToOrderingScreenCommand);
    }

    /**
     * Follows the same record-then-forward sequence as openOrderScreen, under the tag
     * switchToPaymentScreen.
     */
    @Override
    public void openCheckScreen(CheckParams checkParams) {
        NavigationSwitchToPaymentScreenCommand switchToPaymentScreenCommand =
                new NavigationSwitchToPaymentScreenCommand(checkParams);
        mViewCommands.beforeApply(switchToPaymentScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckoutView mainView : mViews) {
            mainView.openCheckScreen(checkParams);
        }

        mViewCommands.afterApply(switchToPaymentScreenCommand);
    }

    /**
     * Follows the same sequence for the split screen, under the tag switchToSplitScreen.
     */
    @Override
    public void openSplitScreen(SplitOrderParams splitOrderParams) {
        NavigationSwitchToSplitScreenCommand switchToSplitScreenCommand =
                new NavigationSwitchToSplitScreenCommand(splitOrderParams);
        mViewCommands.beforeApply(switchToSplitScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckoutView mainView : mViews) {
            mainView.openSplitScreen(splitOrderParams);
        }

        mViewCommands.afterApply(switchToSplitScreenCommand);
    }

    @Override
    public void showDialog(String title, String message) {
        // The error dialog uses the AddToEndSingleStrategy strategy, while the screen switches below use
        // ViewListUpdater. The two kinds of command can therefore be kept for replay under
        // different rules.
        NavigationShowErrorDialogCommand showErrorDialogCommand =
                new NavigationShowErrorDialogCommand(title, message);
        mViewCommands.beforeApply(showErrorDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (CheckoutView mainView : mViews) {
            mainView.showDialog(title, message);
        }

        mViewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * Replays showDialog; title and message are final, so a replay shows exactly the text of the
     * original call.
     */
    public class NavigationShowErrorDialogCommand extends ViewCommand<CheckoutView> {

        public final String title;

        public final String message;

        NavigationShowErrorDialogCommand(String title, String message) {
            super("showErrorDialog", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CheckoutView view) {
            view.showDialog(title, message);
        }
    }

    /**
     * Holds the SplitOrderParams so that apply can reopen the split screen with them.
     */
    public class NavigationSwitchToSplitScreenCommand extends ViewCommand<CheckoutView> {

        public final SplitOrderParams params;

        NavigationSwitchToSplitScreenCommand(SplitOrderParams splitOrderParams) {
            super("switchToSplitScreen", ViewListUpdater.class);
            params = splitOrderParams;
        }

        @Override
        public void apply(CheckoutView view) {
            view.openSplitScreen(params);
        }
    }

    /**
     * Holds the CheckParams so that apply can reopen the check screen with them.
     */
    public class NavigationSwitchToPaymentScreenCommand extends ViewCommand<CheckoutView> {

        public final CheckParams params;

        NavigationSwitchToPaymentScreenCommand(CheckParams checkParams) {
            super("switchToPaymentScreen", ViewListUpdater.class);
            this.params = checkParams;
        }

        @Override
        public void apply(CheckoutView view) {
            view.openCheckScreen(params);
        }
    }

    /**
     * Holds the OrderUpdatingParams so that apply can reopen the ordering screen with them.
     */
    public class NavigationSwitchToOrderingScreenCommand extends ViewCommand<CheckoutView> {

        public final OrderUpdatingParams params;

        NavigationSwitchToOrderingScreenCommand(OrderUpdatingParams orderUpdatingParams) {
            super("switchToOrderingScreen", ViewListUpdater.class);
            params = orderUpdatingParams;
        }

        @Override
        public void apply(CheckoutView view) {
            view.openOrderScreen(params);
        }
    }
}
