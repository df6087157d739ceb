/*
 * Records each call made on a CheckOrderView and forwards it to the views attached at that moment,
 * using one command class per view method. Each of the eight commands keeps the call's argument,
 * if any, in a public final field and repeats the call on one view in apply. All eight commands
 * name ViewListUpdater as their strategy class and pass the view method's name as tag. The three
 * switch methods carry an OrderUpdatingParams, a CheckParams or a SplitOrderParams object; the
 * rest carry a message, a boolean or nothing.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import com.redmadrobot.plazius.presentation.order.view.CheckOrderView;
/**
 * This class has the same record-then-dispatch shape as OrderViewState, typed to CheckOrderView.
 * Calls are recorded through mViewCommands.beforeApply even with no view attached, and mViewCommands.afterApply runs
 * only after every attached view was called.
 */
public class ScreenViewState extends MvpViewState<CheckOrderView> implements CheckOrderView {
    @Override
    public void switchToOrderScreen(OrderUpdatingParams orderScreen) {
        // The command is created and passed to mViewCommands.beforeApply before the view check. That way a
        // screen switch requested while no view is attached is still recorded.
        SwitchToOrderScreenCommand command = new SwitchToOrderScreenCommand(orderScreen);
        mViewCommands.beforeApply(command);
        // When no view is attached the method ends here, and mViewCommands.afterApply is not called for
        // this command.
        if (mViews == null || mViews.isEmpty()) return;
        // Views are called in mViews order; if one throws, later views miss the switch and
        // afterApply is skipped while the command stays recorded.
        for (CheckOrderView view : mViews) {
            view.switchToOrderScreen(orderScreen);
        }
        // afterApply receives the same instance as beforeApply.
        mViewCommands.afterApply(command);
    }

    /**
     * The CheckParams object is stored before the view check, so this same reference, null
     * included, reaches current views and any later apply.
     */
    @Override
    public void switchToCheckScreen(CheckParams checkScreen) {
        SwitchToCheckScreenCommand command = new SwitchToCheckScreenCommand(checkScreen);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.switchToCheckScreen(checkScreen);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Takes the same SplitOrderParams type as OrderViewState.switchToSplitOrder, but under its own
     * method, tag and view interface.
     */
    @Override
    public void switchToSplitOrderScreen(SplitOrderParams splitOrder) {
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(splitOrder);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.switchToSplitOrderScreen(splitOrder);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Same name and tag as toggleSwipeRefresh in OrderViewState, yet the command here is a
     * separate class bound to CheckOrderView.
     */
    @Override
    public void toggleSwipeRefresh(boolean enabled) {
        ToggleSwipeRefreshCommand command = new ToggleSwipeRefreshCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.toggleSwipeRefresh(enabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The message is stored and forwarded unchanged, with no check for null or empty text.
     */
    @Override
    public void showErrorSnack(String message) {
        ShowErrorSnackCommand command = new ShowErrorSnackCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.showErrorSnack(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as a ShowErrorDialogCommand, a different class from the one in OrderViewState
     * despite the shared tag.
     */
    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.showErrorDialog(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Only this state class offers showErrorTableDialog; it follows the same message-only flow as
     * showErrorDialog.
     */
    @Override
    public void showErrorTableDialog(String message) {
        ShowErrorTableDialogCommand command = new ShowErrorTableDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.showErrorTableDialog(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Records a close-tagged command whose apply calls close, unlike CloseViewState, where the
     * command tagged close calls refresh.
     */
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CheckOrderView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Stateless; every instance applies identically.
     */
    public class CloseCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        CloseCommand() {
            super("close", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.close();
        }
    }

    /**
     * Holds one showErrorTableDialog message and repeats that call in apply.
     */
    public class ShowErrorTableDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final String message;

        ShowErrorTableDialogCommand(String message) {
            super("showErrorTableDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.showErrorTableDialog(message);
        }
    }

    /**
     * Holds one showErrorDialog message; apart from the tag and view method it matches
     * ShowErrorTableDialogCommand.
     */
    public class ShowErrorDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.showErrorDialog(message);
        }
    }

    /**
     * Holds one showErrorSnack message so apply can repeat the call.
     */
    public class ShowErrorSnackCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final String message;

        ShowErrorSnackCommand(String message) {
            super("showErrorSnack", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.showErrorSnack(message);
        }
    }

    /**
     * The boolean is captured by value, so a later call with the opposite flag yields a separate
     * command holding that value.
     */
    public class ToggleSwipeRefreshCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final boolean enabled;

        ToggleSwipeRefreshCommand(boolean enabled) {
            super("toggleSwipeRefresh", ViewListUpdater.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.toggleSwipeRefresh(enabled);
        }
    }

    /**
     * Keeps the SplitOrderParams reference given to switchToSplitOrderScreen; apply passes that
     * same object.
     */
    public class SwitchToSplitOrderScreenCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final SplitOrderParams splitOrder;

        SwitchToSplitOrderScreenCommand(SplitOrderParams splitOrder) {
            super("switchToSplitOrderScreen", ViewListUpdater.class);
            this.splitOrder = splitOrder;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.switchToSplitOrderScreen(splitOrder);
        }
    }

    /**
     * Keeps the CheckParams reference under the name checkScreen for apply.
     */
    public class SwitchToCheckScreenCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final CheckParams checkScreen;

        SwitchToCheckScreenCommand(CheckParams checkScreen) {
            super("switchToCheckScreen", ViewListUpdater.class);
            this.checkScreen = checkScreen;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.switchToCheckScreen(checkScreen);
        }
    }

    /**
     * Keeps the OrderUpdatingParams reference under the name orderScreen; apply calls
     * switchToOrderScreen with it.
     */
    public class SwitchToOrderScreenCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.CheckOrderView> {
        public final OrderUpdatingParams orderScreen;

        SwitchToOrderScreenCommand(OrderUpdatingParams orderScreen) {
            super("switchToOrderScreen", ViewListUpdater.class);
            this.orderScreen = orderScreen;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.CheckOrderView view) {
            view.switchToOrderScreen(orderScreen);
        }
    }
}
