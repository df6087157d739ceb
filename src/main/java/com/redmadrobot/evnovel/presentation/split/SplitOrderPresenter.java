/*
 * Keeps the view state of the split order screen: each MainView2 call is wrapped in a command,
 * passed to mViewCommands.beforeApply, forwarded to every view in mViews, and then passed to
 * afterApply. When no view is attached, the method stops after beforeApply, so the command waits
 * for replay and afterApply is skipped. Each command picks SingleStateStrategy,
 * AddToEndSingleStrategy or ViewListUpdater in its constructor, and that strategy governs how the
 * command is kept. Several command names differ from the method they replay, but each apply calls
 * back exactly the MainView2 method that created it, with the stored arguments.
 */
package com.redmadrobot.evnovel.presentation.split;

import com.redmadrobot.evnovel.model.app.ShareLink;
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderProcessDialogType;
import com.redmadrobot.evnovel.splitorder.state.SplitOrderData2;
import com.redmadrobot.evnovel.i.split.SubOrderParams;
import com.redmadrobot.evnovel.checkout.CheckParams;
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;

import com.redmadrobot.plazius.presentation.split.MainView2;
/**
 * View state of the split order screen: every call is recorded as a command
 * so it can be replayed to views that attach later.
 */
public class SplitOrderPresenter extends MvpViewState<MainView2> implements MainView2 {

    /**
     * Records the screen content as a ShowDataCommand. data is held by reference, so if that
     * SplitOrderData2 object changes later, a replay shows the changed object.
     */
    @Override
    public void showSettingsItem(SplitOrderData2 data) {
        ShowDataCommand showDataCommand = new ShowDataCommand(data);
        // beforeApply has to come first because it stores the command; if it came after the early
        // return below, a call made with no view attached would be lost.
        mViewCommands.beforeApply(showDataCommand);
        // mViews may be null or empty before any view attaches; both cases end here, and
        // afterApply is not called.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showSettingsItem(data);
        }

        // Reached only after every attached view has been updated.
        mViewCommands.afterApply(showDataCommand);
    }

    /**
     * Recorded as ShowLoadingCommand, one of the three screen-state commands; a replay calls
     * showDefaultState.
     */
    @Override
    public void showDefaultState() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        mViewCommands.beforeApply(showLoadingCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showDefaultState();
        }

        mViewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Recorded as ShowStubCommand; a replay calls hideProgress again rather than any other method.
     */
    @Override
    public void hideProgress() {
        ShowStubCommand showStubCommand = new ShowStubCommand();
        mViewCommands.beforeApply(showStubCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.hideProgress();
        }

        mViewCommands.afterApply(showStubCommand);
    }

    /**
     * The dialog type is stored in the command, so a replay opens the same kind of process dialog.
     */
    @Override
    public void showProcessDialog(SplitOrderProcessDialogType type) {
        ShowProcessDialogCommand showProcessDialogCommand = new ShowProcessDialogCommand(type);
        mViewCommands.beforeApply(showProcessDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showProcessDialog(type);
        }

        mViewCommands.afterApply(showProcessDialogCommand);
    }

    @Override
    public void showMessage(String message) {
        // showMessage uses the AddToEndSingleStrategy strategy rather than ViewListUpdater, as does
        // showProcessDialog. How each strategy keeps or drops commands is defined outside this
        // file.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(showErrorDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showMessage(message);
        }

        mViewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * Email, subject and body are captured together in ShowEmailDialogCommand under the tag
     * showEmailDialog, so a replay rebuilds the same dialog.
     */
    @Override
    public void showDialog(String email, String subject, String body) {
        ShowEmailDialogCommand showEmailDialogCommand = new ShowEmailDialogCommand(email, subject, body);
        mViewCommands.beforeApply(showEmailDialogCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showDialog(email, subject, body);
        }

        mViewCommands.afterApply(showEmailDialogCommand);
    }

    /**
     * Recorded as ShowStubErrorSnackCommand; a replay passes the same error string to showWarning.
     */
    @Override
    public void showWarning(String error) {
        ShowStubErrorSnackCommand showStubErrorSnackCommand = new ShowStubErrorSnackCommand(error);
        mViewCommands.beforeApply(showStubErrorSnackCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showWarning(error);
        }

        mViewCommands.afterApply(showStubErrorSnackCommand);
    }

    /**
     * Recorded as CloseCommand with the tag close, but a replay calls clearSelection; close()
     * below records a different command, ShowInfoScreenCommand.
     */
    @Override
    public void clearSelection() {
        CloseCommand closeCommand = new CloseCommand();
        mViewCommands.beforeApply(closeCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.clearSelection();
        }

        mViewCommands.afterApply(closeCommand);
    }

    /**
     * Recorded under the tag switchToSubOrderWaitingScreen; a replay calls showSplitDialog with
     * the same SubOrderParams.
     */
    @Override
    public void showSplitDialog(SubOrderParams params) {
        SwitchToSubOrderWaitingScreenCommand switchToSubOrderWaitingScreenCommand =
                new SwitchToSubOrderWaitingScreenCommand(params);
        mViewCommands.beforeApply(switchToSubOrderWaitingScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showSplitDialog(params);
        }

        mViewCommands.afterApply(switchToSubOrderWaitingScreenCommand);
    }

    /**
     * Uses the tag switchToPaymentScreen, the same tag SplitNavigationPresenter uses for its check
     * screen; each view state instance keeps its own mViewCommands, so the two do not share a
     * queue.
     */
    @Override
    public void showCheckScreen(CheckParams checkParams) {
        SwitchToPaymentScreenCommand switchToPaymentScreenCommand =
                new SwitchToPaymentScreenCommand(checkParams);
        mViewCommands.beforeApply(switchToPaymentScreenCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 mainView : mViews) {
            mainView.showCheckScreen(checkParams);
        }

        mViewCommands.afterApply(switchToPaymentScreenCommand);
    }

    /**
     * Records ShowInfoScreenCommand, whose apply calls close, so a view that attaches later is
     * also closed when the command is replayed.
     */
    @Override
    public void close() {
        ShowInfoScreenCommand showInfoScreenCommand = new ShowInfoScreenCommand();
        mViewCommands.beforeApply(showInfoScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 view : mViews) {
            view.close();
        }

        mViewCommands.afterApply(showInfoScreenCommand);
    }

    /**
     * Stores the OrderUpdatingParams under the tag switchToOrderingScreen; a replay calls
     * showOrderScreen with them.
     */
    @Override
    public void showOrderScreen(OrderUpdatingParams params) {
        SwitchToOrderingScreenCommand switchToOrderingScreenCommand =
                new SwitchToOrderingScreenCommand(params);
        mViewCommands.beforeApply(switchToOrderingScreenCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 view : mViews) {
            view.showOrderScreen(params);
        }

        mViewCommands.afterApply(switchToOrderingScreenCommand);
    }

    /**
     * The ShareLink is stored, so if the strategy still holds the command, a view that attaches
     * after this call is sent to sharing with the same link.
     */
    @Override
    public void navigateToSharing(ShareLink shareLink) {
        NavigateToSharingCommand navigateToSharingCommand = new NavigateToSharingCommand(shareLink);
        mViewCommands.beforeApply(navigateToSharingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 view : mViews) {
            view.navigateToSharing(shareLink);
        }

        mViewCommands.afterApply(navigateToSharingCommand);
    }

    /**
     * The title is stored in the field named error of ShowSplitInviteErrorCommand; a replay passes
     * it back to showTitle unchanged.
     */
    @Override
    public void showTitle(String title) {
        ShowSplitInviteErrorCommand showSplitInviteErrorCommand =
                new ShowSplitInviteErrorCommand(title);
        mViewCommands.beforeApply(showSplitInviteErrorCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 view : mViews) {
            view.showTitle(title);
        }

        mViewCommands.afterApply(showSplitInviteErrorCommand);
    }

    /**
     * The flag is kept in the command, so each replay of a kept command passes the recorded value
     * back to setButtonEnabled.
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        ToggleSplitPaymentLoadingCommand toggleSplitPaymentLoadingCommand =
                new ToggleSplitPaymentLoadingCommand(enabled);
        mViewCommands.beforeApply(toggleSplitPaymentLoadingCommand);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (MainView2 view : mViews) {
            view.setButtonEnabled(enabled);
        }

        mViewCommands.afterApply(toggleSplitPaymentLoadingCommand);
    }

    /**
     * Holds the enabled flag under the tag toggleSplitPaymentLoading; apply calls setButtonEnabled
     * with it.
     */
    public class ToggleSplitPaymentLoadingCommand extends ViewCommand<MainView2> {

        public final boolean enabled;

        ToggleSplitPaymentLoadingCommand(boolean enabled) {
            super("toggleSplitPaymentLoading", ViewListUpdater.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(MainView2 view) {
            view.setButtonEnabled(enabled);
        }
    }

    /**
     * The field error carries the title given to showTitle, and apply hands it back to showTitle.
     */
    public class ShowSplitInviteErrorCommand extends ViewCommand<MainView2> {

        public final String error;

        ShowSplitInviteErrorCommand(String error) {
            super("showSplitInviteError", ViewListUpdater.class);
            this.error = error;
        }

        @Override
        public void apply(MainView2 view) {
            view.showTitle(error);
        }
    }

    /**
     * Holds the ShareLink so that apply can repeat navigateToSharing with the same link.
     */
    public class NavigateToSharingCommand extends ViewCommand<MainView2> {

        public final ShareLink shareLink;

        NavigateToSharingCommand(ShareLink shareLink) {
            super("navigateToSharing", ViewListUpdater.class);
            this.shareLink = shareLink;
        }

        @Override
        public void apply(MainView2 view) {
            view.navigateToSharing(shareLink);
        }
    }

    /**
     * Holds the OrderUpdatingParams; apply calls showOrderScreen, the method that created this
     * command.
     */
    public class SwitchToOrderingScreenCommand extends ViewCommand<MainView2> {

        public final OrderUpdatingParams params;

        SwitchToOrderingScreenCommand(OrderUpdatingParams orderUpdatingParams) {
            super("switchToOrderingScreen", ViewListUpdater.class);
            params = orderUpdatingParams;
        }

        @Override
        public void apply(MainView2 view) {
            view.showOrderScreen(params);
        }
    }

    /**
     * Carries no arguments, because close takes none; apply simply calls close.
     */
    public class ShowInfoScreenCommand extends ViewCommand<MainView2> {

        ShowInfoScreenCommand() {
            super("showInfoScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(MainView2 view) {
            view.close();
        }
    }

    /**
     * Holds the CheckParams; apply calls showCheckScreen with them.
     */
    public class SwitchToPaymentScreenCommand extends ViewCommand<MainView2> {

        public final CheckParams params;

        SwitchToPaymentScreenCommand(CheckParams checkParams) {
            super("switchToPaymentScreen", ViewListUpdater.class);
            this.params = checkParams;
        }

        @Override
        public void apply(MainView2 view) {
            view.showCheckScreen(params);
        }
    }

    /**
     * Holds the SubOrderParams; apply calls showSplitDialog, the method that created this command.
     */
    public class SwitchToSubOrderWaitingScreenCommand extends ViewCommand<MainView2> {

        public final SubOrderParams params;

        SwitchToSubOrderWaitingScreenCommand(SubOrderParams subOrderParams) {
            super("switchToSubOrderWaitingScreen", ViewListUpdater.class);
            this.params = subOrderParams;
        }

        @Override
        public void apply(MainView2 view) {
            view.showSplitDialog(params);
        }
    }

    /**
     * Carries no arguments; apply calls clearSelection, which is the method that records this
     * command, not close.
     */
    public class CloseCommand extends ViewCommand<MainView2> {

        CloseCommand() {
            super("close", ViewListUpdater.class);
        }

        @Override
        public void apply(MainView2 view) {
            view.clearSelection();
        }
    }

    /**
     * Holds the warning text; apply passes it to showWarning.
     */
    public class ShowStubErrorSnackCommand extends ViewCommand<MainView2> {

        public final String error;

        ShowStubErrorSnackCommand(String error) {
            super("showStubErrorSnack", ViewListUpdater.class);
            this.error = error;
        }

        @Override
        public void apply(MainView2 view) {
            view.showWarning(error);
        }
    }

    /**
     * Holds all three dialog arguments in the order that showDialog takes them.
     */
    public class ShowEmailDialogCommand extends ViewCommand<MainView2> {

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
        public void apply(MainView2 view) {
            view.showDialog(email, subject, body);
        }
    }

    /**
     * Shares the tag showErrorDialog with SplitNavigationPresenter's dialog command; apply calls
     * showMessage with the stored text.
     */
    public class ShowErrorDialogCommand extends ViewCommand<MainView2> {

        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainView2 view) {
            view.showMessage(message);
        }
    }

    /**
     * Holds the dialog type under AddToEndSingleStrategy; apply passes it to showProcessDialog.
     */
    public class ShowProcessDialogCommand extends ViewCommand<MainView2> {

        public final SplitOrderProcessDialogType type;

        ShowProcessDialogCommand(SplitOrderProcessDialogType type) {
            super("showProcessDialog", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(MainView2 view) {
            view.showProcessDialog(type);
        }
    }

    public class ShowDataCommand extends ViewCommand<MainView2> {
        public final SplitOrderData2 data;

        ShowDataCommand(SplitOrderData2 data) {
            // ShowDataCommand, ShowStubCommand and ShowLoadingCommand all use SingleStateStrategy, so that
            // strategy decides how these three screen states replace or keep each other.
            super("showData", SingleStateStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(MainView2 view) {
            view.showSettingsItem(data);
        }
    }

    /**
     * Carries no data; apply calls hideProgress, the method that records this command.
     */
    public class ShowStubCommand extends ViewCommand<MainView2> {

        ShowStubCommand() {
            super("showStub", SingleStateStrategy.class);
        }

        @Override
        public void apply(MainView2 view) {
            view.hideProgress();
        }
    }

    /**
     * Carries no data; apply calls showDefaultState, the method that records this command.
     */
    public class ShowLoadingCommand extends ViewCommand<MainView2> {

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        @Override
        public void apply(MainView2 view) {
            view.showDefaultState();
        }
    }
}
