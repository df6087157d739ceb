/*
 * Mirrors each PaymentScreenView call into the Moxy view state. Each interface method wraps its
 * arguments in its own inner ViewCommand subclass and hands it to mViewCommands.beforeApply. It
 * then calls the same method on each view in mViews and finally calls mViewCommands.afterApply.
 * The inherited fields mViews and mViewCommands are shared by all methods, so one command queue
 * holds every screen action. Each command's strategy class decides whether it is kept, replaced or
 * dropped. Views attached later get kept commands through each command's apply and deliver, not
 * through the loops here.
 */
package com.redmadrobot.evnovel.o.b.cardlinking;

import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.app.OrderPaymentState;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.TipsLimits;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderButtonState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderItemsState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrderOptionalButtonState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.OrganizationState;
import com.redmadrobot.evnovel.model.app_logic.order.order_state.PromocodeButtonState;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData;
import com.redmadrobot.evnovel.checkout.GPayPaymentParams;
import com.redmadrobot.evnovel.checkout.OrderAppliedCampaignsParams;
import com.redmadrobot.evnovel.checkout.OverallData;
import com.redmadrobot.evnovel.checkout.PaymentInfo;
import com.redmadrobot.evnovel.checkout.TipsData;
import com.redmadrobot.evnovel.checkout.ValidateCodeParams;
import com.redmadrobot.evnovel.params.payment.PaymentResultParams;
import com.redmadrobot.evnovel.i.split.SplitOrderParams;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.checkout2.CheckContext;

import java.util.List;

/**
 * Records every view call as a command and replays it to all attached views,
 * so views attached later receive the state according to each command's strategy.
 */
public class OrderPaymentPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<PaymentScreenView> implements PaymentScreenView {

    /**
     * Command for showLoading. It carries no arguments, so every replay of it gives the same call.
     * It is tagged with the AddToEndStrategy strategy class, which it shares only with HideLoadingCommand. The
     * two loading commands therefore go through the same strategy.
     */
    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Passes the view method name as the tag and the strategy class to the ViewCommand base
         * constructor. Moxy's AddToEndStrategy appends each command without removing earlier ones.
         * For example, showLoading, hideLoading, showLoading with no view attached queue three
         * commands, replayed in that order, so the view ends with loading shown.
         */
        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        /**
         * Replay entry point. The base type hands in an MvpView, and the cast assumes only
         * PaymentScreenView instances are attached to this view state. Any other view type would
         * fail here with a ClassCastException.
         */
        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        /**
         * Holds the typed view call used on replay. The live loop in showLoading calls
         * view.showLoading() directly rather than through deliver, so a change to what is sent
         * must be made in both places.
         */
        public void deliver(PaymentScreenView view) {
            view.showLoading();
        }
    }

    /**
     * Every view method here follows the same order. The command is built first and passed to
     * mViewCommands.beforeApply. Only then does the method check for views and loop over them.
     */
    @Override
    public void showLoading() {
        // A new command object is built on each call. Under AddToEndStrategy each of these objects
        // becomes a separate queue entry.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // This call comes before the hasNotView check. So a command is passed to mViewCommands.beforeApply
        // even when no view is attached. Moving it below the check would drop calls made while no
        // view is present.
        mViewCommands.beforeApply(showLoadingCommand);
        // With no view attached, the method returns early and mViewCommands.afterApply is never reached for
        // this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Live path: each view currently in mViews is called directly, in the set's iteration
        // order.
        for (PaymentScreenView view : mViews) {
            view.showLoading();
        }

        // Reached only after the loop has called every attached view. If a view method throws,
        // this line is skipped and the strategy never sees afterApply for this command.
        mViewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Counterpart of ShowLoadingCommand. It uses the same AddToEndStrategy strategy class and also takes no
     * arguments.
     */
    public class HideLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Uses the same tag-and-strategy pair as showLoading but with the hideLoading tag. The two
         * loading commands therefore sit interleaved in one queue, and their relative order
         * decides the replayed loading state.
         */
        HideLoadingCommand() {
            super("hideLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        /**
         * Replay calls hideLoading with no arguments, matching the live loop below.
         */
        public void deliver(PaymentScreenView view) {
            view.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Same order as showLoading. The command is passed to mViewCommands.beforeApply before the no-view
        // early return.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        mViewCommands.beforeApply(hideLoadingCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Live delivery to each attached view. Replay later goes through
        // HideLoadingCommand.deliver instead.
        for (PaymentScreenView view : mViews) {
            view.hideLoading();
        }

        // Skipped on the no-view return above, the same as in showLoading.
        mViewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The message is stored as given, so a null message is kept and delivered as null. This
     * command uses the OneExecutionStateStrategy strategy class, like the payment-result and Google payment commands.
     */
    public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Kept by reference for replay. It is the same String object passed to showError.
         */
        public final String message;

        /**
         * With Moxy's OneExecutionStateStrategy, beforeApply queues the command and afterApply
         * removes it. The command therefore survives in the queue only while no view has received
         * it.
         */
        ShowErrorCommand(String message) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        // Example: showError("x") with two views attached reaches both, then afterApply drops it,
        // so a third view attached later gets nothing. With no view attached, the early return
        // leaves it queued, and the first view to attach receives it on replay.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        mViewCommands.beforeApply(showErrorCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Each attached view gets the same message reference.
        for (PaymentScreenView view : mViews) {
            view.showError(message);
        }

        // This is the step that removes the one-shot error from the queue. A throwing view skips
        // it and leaves the error queued for the next replay.
        mViewCommands.afterApply(showErrorCommand);
    }

    /**
     * Unlike ShowErrorCommand, this one is tagged with AddToEndSingleStrategy, the strategy class shared by the
     * screen-content commands such as showPaymentInfo. So the two error commands are handled by
     * different strategies.
     */
    public class ShowErrorWithRetryCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Kept for replay as long as the command stays queued under its strategy.
         */
        public final String message;

        ShowErrorWithRetryCommand(String message) {
            // Under AddToEndSingleStrategy, beforeApply removes any queued command of the same
            // class before appending. For example, showErrorWithRetry("a") then
            // showErrorWithRetry("b") leaves only the "b" command. It stays queued after
            // afterApply, so a view attached later sees the retry error again.
            super("showErrorWithRetry", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showErrorWithRetry(message);
        }
    }

    @Override
    public void showErrorWithRetry(String message) {
        // Unlike the other methods, the local is just named command. The order is the same: build,
        // then beforeApply, then the view check.
        ShowErrorWithRetryCommand command = new ShowErrorWithRetryCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery. Replay uses ShowErrorWithRetryCommand.deliver with the stored
            // message.
            view.showErrorWithRetry(message);
        }

        // AddToEndSingleStrategy keeps the command in the queue past this call, so the screen can
        // be rebuilt from it.
        mViewCommands.afterApply(command);
    }

    /**
     * Holds a reference to params, not a copy. If the object is changed after the call, a later
     * replay delivers the changed state. This command uses the OneExecutionStateStrategy strategy class.
     */
    public class SwitchToPaymentResultScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The same object is used for both live delivery and any replay.
         */
        public final PaymentResultParams params;

        SwitchToPaymentResultScreenCommand(PaymentResultParams params) {
            super("switchToPaymentResultScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            // Only a view that has not yet received this one-shot command can get it on replay,
            // because afterApply in OneExecutionStateStrategy removes it once delivered.
            this.params = params;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.switchToPaymentResultScreen(params);
        }
    }

    @Override
    public void switchToPaymentResultScreen(PaymentResultParams params) {
        // A switch made while no view is attached is not lost. It stays queued under
        // OneExecutionStateStrategy until a view attaches.
        SwitchToPaymentResultScreenCommand command = new SwitchToPaymentResultScreenCommand(params);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Every attached view is switched with the same params.
            view.switchToPaymentResultScreen(params);
        }

        // Removes the navigation command so a view attached afterwards does not switch to the
        // result screen a second time.
        mViewCommands.afterApply(command);
    }

    /**
     * Tagged with ViewListUpdater, a strategy class from the project's strategy package rather
     * than one of Moxy's. Whether and how long this command is kept for replay is decided in that
     * class.
     */
    public class SwitchToMarketingCampaignScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final MarketingCampaign campaign;
        /**
         * Stored by reference, alongside campaign. Both are delivered together in constructor
         * order.
         */
        public final OrganizationInfo organizationInfo;

        SwitchToMarketingCampaignScreenCommand(MarketingCampaign campaign,
                                               OrganizationInfo organizationInfo) {
            // ViewListUpdater is used by most navigation and dialog commands here, so they share
            // one queueing rule.
            super("switchToMarketingCampaignScreen", ViewListUpdater.class);
            this.campaign = campaign;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        /**
         * Arguments go out in the same order the constructor took them: campaign, then
         * organizationInfo.
         */
        public void deliver(PaymentScreenView view) {
            view.switchToMarketingCampaignScreen(campaign, organizationInfo);
        }
    }

    @Override
    public void switchToMarketingCampaignScreen(MarketingCampaign campaign,
                                                OrganizationInfo organizationInfo) {
        // Both arguments are captured before any view check, so a queued command replays exactly
        // what was passed here.
        SwitchToMarketingCampaignScreenCommand command
                = new SwitchToMarketingCampaignScreenCommand(campaign, organizationInfo);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery with the original arguments, not the command's fields. The values are
            // the same references.
            view.switchToMarketingCampaignScreen(campaign, organizationInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries three values for the promocode entry screen. All are kept by reference and replayed
     * together.
     */
    public class SwitchToEnterPromocodeScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final PromocodeCampaignPlaceInfo info;
        public final String primaryText;
        public final String secondaryText;

        SwitchToEnterPromocodeScreenCommand(final PromocodeCampaignPlaceInfo info,
                                            final String primaryText,
                                            final String secondaryText) {
            // Uses ViewListUpdater, like the other switchTo navigation commands except
            // switchToPaymentResultScreen.
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
            this.info = info;
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Argument order matches the constructor: info, primaryText, secondaryText.
            view.switchToEnterPromocodeScreen(info, primaryText, secondaryText);
        }
    }

    @Override
    public void switchToEnterPromocodeScreen(final PromocodeCampaignPlaceInfo info,
                                             final String primaryText,
                                             final String secondaryText) {
        // Null strings are stored and delivered as given. Nothing here checks them.
        SwitchToEnterPromocodeScreenCommand command
                = new SwitchToEnterPromocodeScreenCommand(info, primaryText, secondaryText);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Each attached view receives the same three references.
            view.switchToEnterPromocodeScreen(info, primaryText, secondaryText);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Single-argument command for the applied-campaigns pop-up. The params object is shared with
     * the caller.
     */
    public class OpenOrderAppliedCampaignsPopUpCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final OrderAppliedCampaignsParams appliedCampaigns;

        OpenOrderAppliedCampaignsPopUpCommand(final OrderAppliedCampaignsParams appliedCampaigns) {
            // Uses ViewListUpdater, the same as the other dialog and pop-up commands in this
            // class.
            super("openOrderAppliedCampaignsPopUp", ViewListUpdater.class);
            this.appliedCampaigns = appliedCampaigns;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Replay passes the stored params to the view, the same object the live loop passes.
            view.openOrderAppliedCampaignsPopUp(appliedCampaigns);
        }
    }

    @Override
    public void openOrderAppliedCampaignsPopUp(final OrderAppliedCampaignsParams appliedCampaigns) {
        // The command is built before the view check so beforeApply can record it even with no
        // view attached.
        OpenOrderAppliedCampaignsPopUpCommand command
                = new OpenOrderAppliedCampaignsPopUpCommand(appliedCampaigns);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.openOrderAppliedCampaignsPopUp(appliedCampaigns);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * No-argument navigation command. Every instance replays the same call, so queued duplicates
     * would differ only in position.
     */
    public class SwitchToBindCardScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        SwitchToBindCardScreenCommand() {
            // ViewListUpdater decides how this command is queued.
            super("switchToBindCardScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Replay calls switchToBindCardScreen with no arguments.
            view.switchToBindCardScreen();
        }
    }

    @Override
    public void switchToBindCardScreen() {
        // A new command object is built per call, the same as for every other method here.
        SwitchToBindCardScreenCommand command = new SwitchToBindCardScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.switchToBindCardScreen();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The two card values are delivered as (currentCard, newCard). Keep that order if fields or
     * parameters are reordered.
     */
    public class OpenChangePaymentCardDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Declared before currentCard, but the constructor takes currentCard first. Field order
         * has no effect on delivery.
         */
        public final PaymentTypeData newCard;
        public final PaymentTypeData currentCard;

        OpenChangePaymentCardDialogCommand(PaymentTypeData currentCard,
                                           PaymentTypeData newCard) {
            // Uses ViewListUpdater, like the other dialog commands.
            super("openChangePaymentCardDialog", ViewListUpdater.class);
            this.currentCard = currentCard;
            this.newCard = newCard;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Sends currentCard first, matching both the constructor and the interface call below.
            view.openChangePaymentCardDialog(currentCard, newCard);
        }
    }

    @Override
    public void openChangePaymentCardDialog(PaymentTypeData currentCard,
                                            PaymentTypeData newCard) {
        // Arguments are passed to the constructor in the method's own order, currentCard then
        // newCard.
        OpenChangePaymentCardDialogCommand command = new OpenChangePaymentCardDialogCommand(currentCard, newCard);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery uses the same argument order as the command's deliver method.
            view.openChangePaymentCardDialog(currentCard, newCard);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * No-argument command that asks the view to dismiss its payment method view.
     */
    public class DismissPaymentMethodViewCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        DismissPaymentMethodViewCommand() {
            // Queued under ViewListUpdater like the other screen-flow commands.
            super("dismissPaymentMethodView", ViewListUpdater.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.dismissPaymentMethodView();
        }
    }

    @Override
    public void dismissPaymentMethodView() {
        // Built and handed to beforeApply even when no view is attached, so the dismissal can
        // reach a view that attaches later if the strategy keeps it.
        DismissPaymentMethodViewCommand command = new DismissPaymentMethodViewCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.dismissPaymentMethodView();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the data the payment methods screen opens with, held by reference.
     */
    public class OpenPaymentMethodsScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final PaymentMethodsData data;

        OpenPaymentMethodsScreenCommand(PaymentMethodsData data) {
            // ViewListUpdater strategy, as for the other screen switches.
            super("openPaymentMethodsScreen", ViewListUpdater.class);
            this.data = data;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.openPaymentMethodsScreen(data);
        }
    }

    @Override
    public void openPaymentMethodsScreen(PaymentMethodsData data) {
        // The data object is captured once and used by both live delivery and replay.
        OpenPaymentMethodsScreenCommand command = new OpenPaymentMethodsScreenCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.openPaymentMethodsScreen(data);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds a primitive flag copied at construction, so later changes by the caller cannot affect
     * it.
     */
    public class ShowToolbarCloseButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * True or false is delivered unchanged to showToolbarCloseButton.
         */
        public final boolean visible;

        ShowToolbarCloseButtonCommand(boolean visible) {
            // Tagged with AddToEndSingleStrategy, the same strategy class as the other screen-content commands such
            // as showPayButtonInfo.
            super("showToolbarCloseButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showToolbarCloseButton(visible);
        }
    }

    @Override
    public void showToolbarCloseButton(boolean visible) {
        // Example with AddToEndSingleStrategy: showToolbarCloseButton(true) then
        // showToolbarCloseButton(false) with no view attached leaves only the false command. A
        // view that attaches then hides the button once, without first showing it.
        ShowToolbarCloseButtonCommand command = new ShowToolbarCloseButtonCommand(visible);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery to each attached view with the current flag.
            view.showToolbarCloseButton(visible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Navigation command for the split order screen. Its params are kept by reference.
     */
    public class SwitchToSplitOrderScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final SplitOrderParams params;

        SwitchToSplitOrderScreenCommand(SplitOrderParams params) {
            // ViewListUpdater strategy, as with the other switchTo commands that carry params.
            super("switchToSplitOrderScreen", ViewListUpdater.class);
            this.params = params;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.switchToSplitOrderScreen(params);
        }
    }

    @Override
    public void switchToSplitOrderScreen(SplitOrderParams params) {
        // Built before the view check so the switch is offered to the strategy even when no view
        // is attached.
        SwitchToSplitOrderScreenCommand command = new SwitchToSplitOrderScreenCommand(params);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.switchToSplitOrderScreen(params);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * A dialog error that uses ViewListUpdater. ShowErrorCommand uses OneExecutionStateStrategy and
     * ShowErrorWithRetryCommand uses AddToEndSingleStrategy.
     */
    public class ShowErrorDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The message is stored as given, including null.
         */
        public final String message;

        ShowErrorDialogCommand(String message) {
            super("showErrorDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showErrorDialog(message);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        // Of the three error methods, this one goes through ViewListUpdater. The queueing of
        // dialog errors is therefore set by that project strategy, not by a Moxy one.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Each attached view shows the dialog with the same message reference.
            view.showErrorDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * No-argument dialog command asking the view to confirm exit.
     */
    public class ShowConfirmExitDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        ShowConfirmExitDialogCommand() {
            // Uses ViewListUpdater like the other dialog commands.
            super("showConfirmExitDialog", ViewListUpdater.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showConfirmExitDialog();
        }
    }

    @Override
    public void showConfirmExitDialog() {
        // A new command is built on each call and passed to beforeApply before the view check.
        ShowConfirmExitDialogCommand command = new ShowConfirmExitDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showConfirmExitDialog();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the limit message for the payment-limit dialog.
     */
    public class ShowPaymentLimitDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final String message;

        ShowPaymentLimitDialogCommand(String message) {
            // ViewListUpdater strategy, the same as showErrorDialog and showConfirmPaymentDialog.
            super("showPaymentLimitDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showPaymentLimitDialog(message);
        }
    }

    @Override
    public void showPaymentLimitDialog(String message) {
        // The message is captured in the command before views are checked, so replay shows the
        // text passed here.
        ShowPaymentLimitDialogCommand command = new ShowPaymentLimitDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showPaymentLimitDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the message text for the confirm-payment dialog.
     */
    public class ShowConfirmPaymentDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final String message;

        ShowConfirmPaymentDialogCommand(String message) {
            // Queued under ViewListUpdater like the other message dialogs.
            super("showConfirmPaymentDialog", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showConfirmPaymentDialog(message);
        }
    }

    @Override
    public void showConfirmPaymentDialog(String message) {
        // Same build, beforeApply, check, loop, afterApply order as every other method in this
        // class.
        ShowConfirmPaymentDialogCommand command = new ShowConfirmPaymentDialogCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showConfirmPaymentDialog(message);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Command that closes the screen. Its single flag is forwarded to the view.
     */
    public class CloseCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Copied as a primitive at construction and passed unchanged to view.close.
         */
        public final boolean openMain;

        CloseCommand(boolean openMain) {
            // ViewListUpdater decides whether a close issued with no view attached is kept for a
            // later view.
            super("close", ViewListUpdater.class);
            this.openMain = openMain;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.close(openMain);
        }
    }

    @Override
    public void close(boolean openMain) {
        // The flag is fixed into the command here. A replay therefore closes with the same
        // openMain value as the original call.
        CloseCommand command = new CloseCommand(openMain);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Every attached view is told to close with the same flag.
            view.close(openMain);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * A callback-style command with no data. It is tagged with AddToEndSingleStrategy rather than ViewListUpdater.
     */
    public class OnSuccessTipsCheckCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Under AddToEndSingleStrategy this command stays queued after afterApply. Each view
         * attached later, for example after the screen is recreated, gets onSuccessTipsCheck again
         * on replay.
         */
        OnSuccessTipsCheckCommand() {
            super("onSuccessTipsCheck", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.onSuccessTipsCheck();
        }
    }

    @Override
    public void onSuccessTipsCheck() {
        // Because the strategy keeps at most one queued command of this class, repeated calls
        // still leave one entry.
        OnSuccessTipsCheckCommand command = new OnSuccessTipsCheckCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.onSuccessTipsCheck();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * No-argument navigation command for the Spasibo hint screen.
     */
    public class SwitchToSpasiboHintScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        SwitchToSpasiboHintScreenCommand() {
            // ViewListUpdater strategy, as for the other hint and switch commands.
            super("switchToSpasiboHintScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.switchToSpasiboHintScreen();
        }
    }

    @Override
    public void switchToSpasiboHintScreen() {
        // Built before the view check, so the switch is recorded even when no view is attached.
        SwitchToSpasiboHintScreenCommand command = new SwitchToSpasiboHintScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.switchToSpasiboHintScreen();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the code validation params by reference.
     */
    public class SwitchToValidateCodeScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final ValidateCodeParams codeData;

        SwitchToValidateCodeScreenCommand(ValidateCodeParams codeData) {
            // Uses ViewListUpdater like the other switchTo commands.
            super("switchToValidateCodeScreen", ViewListUpdater.class);
            this.codeData = codeData;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.switchToValidateCodeScreen(codeData);
        }
    }

    @Override
    public void switchToValidateCodeScreen(ValidateCodeParams codeData) {
        // The codeData object is shared between this command and the live loop.
        SwitchToValidateCodeScreenCommand command = new SwitchToValidateCodeScreenCommand(codeData);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.switchToValidateCodeScreen(codeData);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries four values. One of them is a CheckContext object that stays referenced for as long
     * as the command is kept.
     */
    public class SwitchToLinkCardHintScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final boolean isCardAttached;
        public final String title;
        public final String subtitle;
        /**
         * Stored by reference. The callback object stays reachable from the command queue while
         * the strategy keeps this command.
         */
        public final CheckContext callback;

        SwitchToLinkCardHintScreenCommand(boolean isCardAttached,
                                          String title,
                                          String subtitle,
                                          CheckContext callback) {
            // ViewListUpdater decides how long this command, and so the callback it holds, remains
            // queued.
            super("switchToLinkCardHintScreen", ViewListUpdater.class);
            this.isCardAttached = isCardAttached;
            this.title = title;
            this.subtitle = subtitle;
            this.callback = callback;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Argument order matches the constructor: isCardAttached, title, subtitle, callback.
            view.switchToLinkCardHintScreen(isCardAttached, title, subtitle, callback);
        }
    }

    @Override
    public void switchToLinkCardHintScreen(boolean isCardAttached,
                                           String title,
                                           String subtitle,
                                           CheckContext callback) {
        // All four arguments, including the callback, are captured before the view check.
        SwitchToLinkCardHintScreenCommand command =
                new SwitchToLinkCardHintScreenCommand(isCardAttached, title, subtitle, callback);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery passes the same callback reference that a replay would pass.
            view.switchToLinkCardHintScreen(isCardAttached, title, subtitle, callback);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the tips limits for the alert, held by reference.
     */
    public class ShowTipsAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final TipsLimits limits;

        ShowTipsAlertCommand(TipsLimits limits) {
            // Queued under ViewListUpdater like the other alerts and dialogs.
            super("showTipsAlert", ViewListUpdater.class);
            this.limits = limits;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showTipsAlert(limits);
        }
    }

    @Override
    public void showTipsAlert(TipsLimits limits) {
        // The limits object is captured once for live delivery and any replay.
        ShowTipsAlertCommand command = new ShowTipsAlertCommand(limits);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showTipsAlert(limits);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Tagged with OneExecutionStateStrategy, the strategy class shared with showError and switchToPaymentResultScreen.
     */
    public class StartGooglePaymentCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The Google payment params are kept by reference for replay.
         */
        public final GPayPaymentParams params;

        StartGooglePaymentCommand(GPayPaymentParams params) {
            // Under OneExecutionStateStrategy, a payment start issued with no view attached waits
            // in the queue. Once delivered it is removed, so a recreated view does not start the
            // payment again.
            super("startGooglePayment", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.params = params;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.startGooglePayment(params);
        }
    }

    @Override
    public void startGooglePayment(GPayPaymentParams params) {
        // If a view throws while starting payment, afterApply below is skipped and the command
        // stays queued under OneExecutionStateStrategy.
        StartGooglePaymentCommand command = new StartGooglePaymentCommand(params);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.startGooglePayment(params);
        }

        // Removes the one-shot payment start after all attached views have received it.
        mViewCommands.afterApply(command);
    }

    /**
     * Navigation command that carries one primitive flag.
     */
    public class SwitchToLinkCardScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final boolean isCardAttached;

        SwitchToLinkCardScreenCommand(boolean isCardAttached) {
            // ViewListUpdater strategy, as for switchToLinkCardHintScreen.
            super("switchToLinkCardScreen", ViewListUpdater.class);
            this.isCardAttached = isCardAttached;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.switchToLinkCardScreen(isCardAttached);
        }
    }

    @Override
    public void switchToLinkCardScreen(boolean isCardAttached) {
        // The boolean is copied into the command, so a replay uses the value given at this call.
        SwitchToLinkCardScreenCommand command = new SwitchToLinkCardScreenCommand(isCardAttached);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.switchToLinkCardScreen(isCardAttached);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Holds the caller's list by reference. Changes the caller makes to the list later are seen by
     * a replay.
     */
    public class ShowMyPromocodesCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The wildcard type accepts a list of any FeedCampaignAdapterItem subtype. The command
         * only reads it.
         */
        public final List<? extends FeedCampaignAdapterItem> campaigns;
        public final PromocodeButtonState buttonState;

        ShowMyPromocodesCommand(List<? extends FeedCampaignAdapterItem> campaigns,
                                PromocodeButtonState buttonState) {
            // Tagged with AddToEndSingleStrategy, like the other content commands.
            super("showMyPromocodes", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.campaigns = campaigns;
            this.buttonState = buttonState;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showMyPromocodes(campaigns, buttonState);
        }
    }

    @Override
    public void showMyPromocodes(List<? extends FeedCampaignAdapterItem> campaigns,
                                 PromocodeButtonState buttonState) {
        // Example: showMyPromocodes(list, s1) then showPromocodeButtonInfo(s2) leaves both
        // commands queued, because AddToEndSingleStrategy only removes commands of the same class.
        // A later view receives s1 and then s2, in that order.
        ShowMyPromocodesCommand command = new ShowMyPromocodesCommand(campaigns, buttonState);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Each attached view receives the same list and button state references.
            view.showMyPromocodes(campaigns, buttonState);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * No-argument command for the split hint.
     */
    public class ShowSplitHintCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        ShowSplitHintCommand() {
            // Queued under ViewListUpdater like the other hint commands.
            super("showSplitHint", ViewListUpdater.class);
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showSplitHint();
        }
    }

    @Override
    public void showSplitHint() {
        // A new command per call, passed to beforeApply before the view check.
        ShowSplitHintCommand command = new ShowSplitHintCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showSplitHint();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same shape as ShowToolbarCloseButtonCommand: a primitive flag with the AddToEndSingleStrategy strategy class.
     */
    public class ShowSplitOrderButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Copied at construction and delivered unchanged.
         */
        public final boolean visible;

        ShowSplitOrderButtonCommand(boolean visible) {
            super("showSplitOrderButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showSplitOrderButton(visible);
        }
    }

    @Override
    public void showSplitOrderButton(boolean visible) {
        // With AddToEndSingleStrategy, only the latest visibility is replayed. For example, true
        // then false queues a single false command.
        ShowSplitOrderButtonCommand command = new ShowSplitOrderButtonCommand(visible);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showSplitOrderButton(visible);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * state is held by reference and delivered with the AddToEndSingleStrategy strategy class.
     */
    public class ShowOrderOptionalButtonInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Kept as given. A replay delivers whatever the object holds at that time.
         */
        public final OrderOptionalButtonState state;

        ShowOrderOptionalButtonInfoCommand(OrderOptionalButtonState state) {
            super("showOrderOptionalButtonInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showOrderOptionalButtonInfo(state);
        }
    }

    @Override
    public void showOrderOptionalButtonInfo(OrderOptionalButtonState state) {
        // A new call replaces any queued ShowOrderOptionalButtonInfoCommand under
        // AddToEndSingleStrategy, so only the latest state is replayed.
        ShowOrderOptionalButtonInfoCommand command = new ShowOrderOptionalButtonInfoCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showOrderOptionalButtonInfo(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * state is held by reference. It shares the AddToEndSingleStrategy strategy class with the other button-state
     * commands.
     */
    public class ShowPayButtonInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Same holding rule as the other state commands: the reference passed in is the one
         * replayed.
         */
        public final OrderButtonState state;

        ShowPayButtonInfoCommand(OrderButtonState state) {
            super("showPayButtonInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showPayButtonInfo(state);
        }
    }

    @Override
    public void showPayButtonInfo(OrderButtonState state) {
        // Only the most recent pay button state survives in the queue, because
        // AddToEndSingleStrategy drops the earlier command of this class.
        ShowPayButtonInfoCommand command = new ShowPayButtonInfoCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showPayButtonInfo(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the payment info for the screen. The object is held by reference, not copied.
     */
    public class ShowPaymentInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final PaymentInfo info;

        ShowPaymentInfoCommand(PaymentInfo info) {
            // AddToEndSingleStrategy keeps one queued command of this class, so replay shows the
            // last info sent.
            super("showPaymentInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showPaymentInfo(info);
        }
    }

    @Override
    public void showPaymentInfo(PaymentInfo info) {
        // Example: showPaymentInfo(a) then showPaymentInfo(b) with no view attached leaves one
        // command holding b. A view that attaches later shows b only.
        ShowPaymentInfoCommand command = new ShowPaymentInfoCommand(info);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            // Live delivery passes the same info object that a replay would pass.
            view.showPaymentInfo(info);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Carries the tips data by reference.
     */
    public class ShowTipsInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final TipsData data;

        ShowTipsInfoCommand(TipsData data) {
            // AddToEndSingleStrategy keeps only the latest tips data for replay.
            super("showTipsInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showTipsInfo(data);
        }
    }

    @Override
    public void showTipsInfo(TipsData data) {
        // A new call replaces any queued ShowTipsInfoCommand, after which this one is appended at
        // the end of the queue.
        ShowTipsInfoCommand command = new ShowTipsInfoCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showTipsInfo(data);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * PromocodeButtonState is also sent by showMyPromocodes. That command and this one are
     * separate, so each is handled on its own by the AddToEndSingleStrategy strategy.
     */
    public class ShowPromocodeButtonInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The same PromocodeButtonState object may also be held by a queued
         * ShowMyPromocodesCommand.
         */
        public final PromocodeButtonState state;

        ShowPromocodeButtonInfoCommand(PromocodeButtonState state) {
            super("showPromocodeButtonInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showPromocodeButtonInfo(state);
        }
    }

    @Override
    public void showPromocodeButtonInfo(PromocodeButtonState state) {
        // Replacing this command does not touch a queued ShowMyPromocodesCommand, so a view
        // attached later may get two button states in queue order.
        ShowPromocodeButtonInfoCommand command = new ShowPromocodeButtonInfoCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showPromocodeButtonInfo(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * data is held by reference and tagged with AddToEndSingleStrategy.
     */
    public class ShowOverallInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Held by reference. Replay shows the object's current contents.
         */
        public final OverallData data;

        ShowOverallInfoCommand(OverallData data) {
            super("showOverallInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showOverallInfo(data);
        }
    }

    @Override
    public void showOverallInfo(OverallData data) {
        // The previous overall-info command, if queued, is dropped by AddToEndSingleStrategy
        // before this one is appended.
        ShowOverallInfoCommand command = new ShowOverallInfoCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showOverallInfo(data);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * state is held by reference and tagged with AddToEndSingleStrategy.
     */
    public class ShowOrderInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * Replay delivers this same object to any view attached later.
         */
        public final OrderItemsState state;

        ShowOrderInfoCommand(OrderItemsState state) {
            super("showOrderInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showOrderInfo(state);
        }
    }

    @Override
    public void showOrderInfo(OrderItemsState state) {
        // Each call leaves at most one ShowOrderInfoCommand queued, holding the latest state.
        ShowOrderInfoCommand command = new ShowOrderInfoCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showOrderInfo(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * state is held by reference and tagged with AddToEndSingleStrategy.
     */
    public class ShowOrganizationInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        /**
         * The organization state is kept by reference for replay.
         */
        public final OrganizationState state;

        ShowOrganizationInfoCommand(OrganizationState state) {
            super("showOrganizationInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            view.showOrganizationInfo(state);
        }
    }

    @Override
    public void showOrganizationInfo(OrganizationState state) {
        // Under AddToEndSingleStrategy the latest organization state replaces the earlier queued
        // one.
        ShowOrganizationInfoCommand command = new ShowOrganizationInfoCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showOrganizationInfo(state);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Pairs a completion flag with a payment state. Both are replayed together as one command.
     */
    public class ShowCompleteOrderInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
        public final boolean isCompleted;
        /**
         * Held by reference, unlike isCompleted, which is copied as a primitive.
         */
        public final OrderPaymentState state;

        /**
         * Both values are replaced together. Under AddToEndSingleStrategy a later call removes the
         * earlier command as a whole, flag included.
         */
        ShowCompleteOrderInfoCommand(boolean isCompleted, OrderPaymentState state) {
            super("showCompleteOrderInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isCompleted = isCompleted;
            this.state = state;
        }

        @Override
        public void apply(com.arellomobile.mvp.MvpView view) {
            deliver((PaymentScreenView) view);
        }

        public void deliver(PaymentScreenView view) {
            // Argument order matches the constructor: isCompleted, then state.
            view.showCompleteOrderInfo(isCompleted, state);
        }
    }

    @Override
    public void showCompleteOrderInfo(boolean isCompleted, OrderPaymentState state) {
        // Example: showCompleteOrderInfo(false, s1) then showCompleteOrderInfo(true, s2) with no
        // view attached queues only (true, s2) for the next view.
        ShowCompleteOrderInfoCommand command = new ShowCompleteOrderInfoCommand(isCompleted, state);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (PaymentScreenView view : mViews) {
            view.showCompleteOrderInfo(isCompleted, state);
        }

        // Called only after every attached view has been updated. The command stays queued for
        // views attached later.
        mViewCommands.afterApply(command);
    }
}
