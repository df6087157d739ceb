/*
 * Records each call made on a SplitOrderView and forwards it to the views attached at that moment.
 * Each of the fifteen view methods wraps its arguments in a matching command and passes that
 * command to the inherited mViewCommands. It then calls the same method on every view in the
 * inherited mViews and hands the command to afterApply. Every command class keeps its arguments in
 * public final fields, and its apply method repeats exactly the recorded call on one view, so the
 * call can reach a view that was absent when it was made. Each command constructor passes the view
 * method's name as tag, plus a strategy class, to ViewCommand.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.plazius.checkin2.OrderUpdatingState;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

/**
 * Every view method follows one pattern. It builds a command holding the arguments and passes it
 * to mViewCommands.beforeApply first. Then it returns early if no view is attached. Otherwise it calls the
 * same method on every attached view and finally passes the same command to mViewCommands.afterApply.
 */
public class OrderViewState extends MvpViewState<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> implements com.redmadrobot.plazius.presentation.order.view.SplitOrderView {
    @Override
    public void showLoading() {
        // The command is built and handed to mViewCommands.beforeApply before the view check, so the call is
        // recorded even when no view is attached. Moving the hasNotView check above this line
        // would drop calls made while detached.
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);
        // With no attached view the method returns here, so mViewCommands.afterApply is never reached for
        // this command. Only calls that reached at least one live view get the second step.
        if (mViews == null || mViews.isEmpty()) return;
        // Views are called in the iteration order of mViews; if one throws, the views after it are
        // skipped and afterApply is not reached, although beforeApply has already recorded the
        // command.
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showLoading();
        }
        // afterApply receives the same instance that was given to beforeApply, so both steps act
        // on one command object.
        mViewCommands.afterApply(command);
    }

    /**
     * Same flow as showLoading with no argument, so applying its command later calls showContent()
     * exactly as the first call did.
     */
    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showContent();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The command captures no data, so applying it later calls showConfirmPaymentDialog() with
     * nothing from the original call.
     */
    @Override
    public void showConfirmPaymentDialog() {
        ShowConfirmPaymentDialogCommand command = new ShowConfirmPaymentDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showConfirmPaymentDialog();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * checkParams is stored in the command before the view check, so the very object passed here,
     * null included, is what every current view and any later apply receive.
     */
    @Override
    public void showCheckScreen(CheckParams checkParams) {
        ShowCheckScreenCommand command = new ShowCheckScreenCommand(checkParams);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showCheckScreen(checkParams);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * No argument, so any two ShowSplitHintCommand instances apply the same way.
     */
    @Override
    public void showSplitHint() {
        ShowSplitHintCommand command = new ShowSplitHintCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showSplitHint();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * orderState ends up in the command field named order; views get that same object now and on
     * any later apply.
     */
    @Override
    public void showOrder(OrderUpdatingState orderState) {
        ShowOrderCommand command = new ShowOrderCommand(orderState);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showOrder(orderState);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * enabled is a primitive, so each command captures the value itself: calling with true and
     * then false yields two commands holding true and false respectively.
     */
    @Override
    public void toggleSwipeRefresh(boolean enabled) {
        ToggleSwipeRefreshCommand command = new ToggleSwipeRefreshCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.toggleSwipeRefresh(enabled);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Records this class's CloseCommand, tagged close, which is a different type from the
     * close-tagged commands in CloseViewState and ScreenViewState.
     */
    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.close();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The only data is the call itself; apply repeats showOrderItemsWaitingState() with no
     * arguments.
     */
    @Override
    public void showOrderItemsWaitingState() {
        ShowOrderItemsWaitingStateCommand command = new ShowOrderItemsWaitingStateCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showOrderItemsWaitingState();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The exit dialog command has no fields, so a later apply cannot differ from the first call.
     */
    @Override
    public void showExitDialog() {
        ShowExitDialogCommand command = new ShowExitDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showExitDialog();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * email, subject and body are all Strings, so their order must stay the same here, in the
     * constructor and in apply; swapping two would still compile and change what a replayed dialog
     * gets.
     */
    @Override
    public void showEmailDialog(String email, String subject, String body) {
        ShowEmailDialogCommand command = new ShowEmailDialogCommand(email, subject, body);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showEmailDialog(email, subject, body);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The message goes into the command unchanged, null or empty included; no text is checked
     * here.
     */
    @Override
    public void showErrorSnack(String message) {
        ShowErrorSnackCommand command = new ShowErrorSnackCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showErrorSnack(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Same handling as showErrorSnack, but recorded as a ShowErrorDialogCommand with its own class
     * and tag.
     */
    @Override
    public void showErrorDialog(String message) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showErrorDialog(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The SplitOrderParams object is kept as the command's splitOrder field and handed unchanged
     * to each view.
     */
    @Override
    public void switchToSplitOrder(SplitOrderParams splitOrder) {
        SwitchToSplitOrderCommand command = new SwitchToSplitOrderCommand(splitOrder);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.switchToSplitOrder(splitOrder);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Like the other message methods, only the string is recorded; the command's apply calls
     * showErrorAndExit with it again.
     */
    @Override
    public void showErrorAndExit(String message) {
        ShowErrorAndExitCommand command = new ShowErrorAndExitCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (com.redmadrobot.plazius.presentation.order.view.SplitOrderView view : mViews) {
            view.showErrorAndExit(message);
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Holds the message of one showErrorAndExit call so apply can repeat it on a given view.
     */
    public class ShowErrorAndExitCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final String message;

        /**
         * Package-private constructor: instances come from the methods above or from this package;
         * as a non-static inner class, each command also keeps a reference to its OrderViewState.
         */
        ShowErrorAndExitCommand(String message) {
            super("showErrorAndExit", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showErrorAndExit(message);
        }
    }

    /**
     * Keeps the SplitOrderParams reference of one switchToSplitOrder call; apply passes that same
     * object on.
     */
    public class SwitchToSplitOrderCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final SplitOrderParams splitOrder;

        SwitchToSplitOrderCommand(SplitOrderParams splitOrder) {
            super("switchToSplitOrder", ViewListUpdater.class);
            this.splitOrder = splitOrder;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.switchToSplitOrder(splitOrder);
        }
    }

    /**
     * Stores one showErrorDialog message; field and constructor mirror ShowErrorSnackCommand, and
     * only the tag and view method differ.
     */
    public class ShowErrorDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showErrorDialog(message);
        }
    }

    /**
     * Stores one showErrorSnack message and repeats it through the view's showErrorSnack.
     */
    public class ShowErrorSnackCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final String message;

        ShowErrorSnackCommand(String message) {
            super("showErrorSnack", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showErrorSnack(message);
        }
    }

    /**
     * Three String fields fixed at construction in the order email, subject, body, which apply
     * must keep.
     */
    public class ShowEmailDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final String email;
        public final String subject;
        public final String body;

        ShowEmailDialogCommand(String email, String subject, String body) {
            super("showEmailDialog", ViewListUpdater.class);
            this.email = email;
            this.subject = subject;
            this.body = body;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showEmailDialog(email, subject, body);
        }
    }

    /**
     * Stateless; apply always calls showExitDialog() with no arguments.
     */
    public class ShowExitDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowExitDialogCommand() {
            super("showExitDialog", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showExitDialog();
        }
    }

    /**
     * Stateless command for showOrderItemsWaitingState; applying it cannot differ from the
     * original call.
     */
    public class ShowOrderItemsWaitingStateCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowOrderItemsWaitingStateCommand() {
            super("showOrderItemsWaitingState", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showOrderItemsWaitingState();
        }
    }

    /**
     * Stateless; apply calls close on the view, whereas the command with the same tag in
     * CloseViewState calls refresh.
     */
    public class CloseCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        CloseCommand() {
            super("close", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.close();
        }
    }

    /**
     * The captured boolean cannot be null, so apply always passes true or false.
     */
    public class ToggleSwipeRefreshCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final boolean enabled;

        ToggleSwipeRefreshCommand(boolean enabled) {
            super("toggleSwipeRefresh", ViewListUpdater.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.toggleSwipeRefresh(enabled);
        }
    }

    /**
     * The field is called order although the method parameter is orderState; both refer to the
     * same OrderUpdatingState.
     */
    public class ShowOrderCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final OrderUpdatingState order;

        ShowOrderCommand(OrderUpdatingState order) {
            super("showOrder", ViewListUpdater.class);
            this.order = order;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showOrder(order);
        }
    }

    /**
     * Stateless; apply calls showSplitHint().
     */
    public class ShowSplitHintCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowSplitHintCommand() {
            super("showSplitHint", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showSplitHint();
        }
    }

    /**
     * The CheckParams field is named checkScreen, matching the ScreenViewState command rather than
     * the showCheckScreen parameter name.
     */
    public class ShowCheckScreenCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        public final CheckParams checkScreen;

        ShowCheckScreenCommand(CheckParams checkScreen) {
            super("showCheckScreen", ViewListUpdater.class);
            this.checkScreen = checkScreen;
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showCheckScreen(checkScreen);
        }
    }

    /**
     * Stateless; apply calls showConfirmPaymentDialog().
     */
    public class ShowConfirmPaymentDialogCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowConfirmPaymentDialogCommand() {
            super("showConfirmPaymentDialog", ViewListUpdater.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showConfirmPaymentDialog();
        }
    }

    /**
     * ShowContentCommand and ShowLoadingCommand both use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class in place of
     * ViewListUpdater.class. They are the only two commands in this class that differ from the
     * rest in this way.
     */
    public class ShowContentCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowContentCommand() {
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showContent();
        }
    }

    /**
     * Built on every showLoading call; with no fields, one instance applies exactly like any
     * other.
     */
    public class ShowLoadingCommand extends ViewCommand<com.redmadrobot.plazius.presentation.order.view.SplitOrderView> {
        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.redmadrobot.plazius.presentation.order.view.SplitOrderView view) {
            view.showLoading();
        }
    }
}
