/*
 * Mirrors every WalletView call into a Moxy view-state queue so that views attaching later can be
 * brought up to date. Each method wraps its arguments in a ViewCommand and passes it to
 * mViewCommands.beforeApply. It then forwards the call to every attached view and finishes with
 * afterApply. Whether a command stays queued, is replaced or is dropped depends on the strategy
 * class given to its constructor. Most commands use ViewListUpdater, and the rest use the
 * library's SingleStateStrategy, AddToEndSingleStrategy, OneExecutionStateStrategy or
 * SkipStrategy. Commands that take arguments keep them in public final fields and hand the same
 * references back to the view on replay.
 */
package com.redmadrobot.plazius.mvp.view;

import android.content.Intent;
import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.PaymentCard;
import com.redmadrobot.evnovel.model.app.UserInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData;
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData;
import com.redmadrobot.evnovel.model.ui_data.profile.SupportListData;
import com.redmadrobot.plazius.bonuses2.InformationItem;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

/**
 * Forwards every call to the attached views and records it as a command,
 * so it can be replayed to views attached later according to its strategy.
 */
public class ProfileScreenPresenter extends MvpViewState<WalletView> implements WalletView {

    /**
     * Packs the whole wallet state into one ShowContentCommand. Under SingleStateStrategy,
     * beforeApply empties the queue before adding it, so a view that attaches later receives this
     * call alone and none of the earlier queued commands.
     */
    @Override
    public void showWalletData(UserInfo userInfo, PaymentCard paymentCard, kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsPair, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
        ShowContentCommand command = new ShowContentCommand(userInfo, paymentCard, campaignsPair, firstFlag, secondFlag, thirdFlag, fourthFlag);
        // beforeApply runs before the views are checked, so the command is queued even when no
        // view is attached. That queue is what a later attach replays.
        mViewCommands.beforeApply(command);

        // With no attached views the method returns here and afterApply is skipped. Strategies
        // that act in afterApply, such as OneExecutionStateStrategy, therefore leave the command
        // waiting in the queue until a view attaches.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Live views get the call directly rather than through the command's apply. The command
        // object is used only for queueing and later replay.
        for (WalletView view : mViews) {
            view.showWalletData(userInfo, paymentCard, campaignsPair, firstFlag, secondFlag, thirdFlag, fourthFlag);
        }

        // afterApply runs only after every attached view has handled the call, letting the
        // strategy trim the queue once delivery has happened.
        mViewCommands.afterApply(command);
    }
    /**
     * Queues a ShowStubCommand whose apply calls resetWallet. Being single-state, it replaces an
     * earlier showWalletData entry, so a view attaching afterwards sees resetWallet and not the
     * old content.
     */
    @Override
    public void resetWallet() {
        ShowStubCommand command = new ShowStubCommand();
        // ShowStubCommand, ShowLoadingCommand and ShowContentCommand share the SingleStateStrategy strategy class.
        // How these three interact in the queue depends on that class alone.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.resetWallet();
        }

        mViewCommands.afterApply(command);
    }
    /**
     * Recorded as ShowLoadingCommand, whose apply calls hideWalletLoading. Example: showWalletData
     * followed by hideWalletLoading leaves only the loading command queued, so a new view gets
     * hideWalletLoading and never the content.
     */
    @Override
    public void hideWalletLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.hideWalletLoading();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes a previously queued ShowUploadingCommand before appending
     * this one, so repeated calls leave a single entry at the end of the queue.
     */
    @Override
    public void clearWallet() {
        // This command shares the AddToEndSingleStrategy strategy with the other wallet-list commands. Its replay
        // behaviour follows that class rather than ViewListUpdater.
        ShowUploadingCommand command = new ShowUploadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.clearWallet();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Queued as ShowUploadingContentCommand, a different class from clearWallet's command, so both
     * can be queued together. Example: clearWallet, startPayment, clearWallet leaves startPayment
     * then clearWallet, and a new view receives them in that order.
     */
    @Override
    public void startPayment() {
        ShowUploadingContentCommand command = new ShowUploadingContentCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.startPayment();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowFeedbackCommand, whose apply calls stopPayment. Its replay rule comes from
     * ViewListUpdater.
     */
    @Override
    public void stopPayment() {
        ShowFeedbackCommand command = new ShowFeedbackCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.stopPayment();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The command keeps the SupportListData reference itself, not a copy made here. Any later
     * change to that object is what a newly attached view will see on replay.
     */
    @Override
    public void showSupportList(SupportListData supportListData) {
        ShowSupportChooserCommand command = new ShowSupportChooserCommand(supportListData);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showSupportList(supportListData);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The same Intent instance is stored in OpenSupportChatCommand and passed to every view that
     * receives the command, both now and on replay.
     */
    @Override
    public void handleWalletIntent(Intent intent) {
        OpenSupportChatCommand command = new OpenSupportChatCommand(intent);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.handleWalletIntent(intent);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Each no-argument method here pairs one WalletView call with one command class. Replay calls
     * exactly the method named in that command's apply, here openPayments via
     * ShowPaymentVariantsCommand.
     */
    @Override
    public void openPayments() {
        ShowPaymentVariantsCommand command = new ShowPaymentVariantsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openPayments();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The queue entry is tagged showHistoryScreen, but the view method it replays is openCards.
     * Searches by tag have to go through this pairing.
     */
    @Override
    public void openCards() {
        ShowHistoryCommand command = new ShowHistoryCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openCards();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowQuestionsCommand, whose apply replays openBonus.
     */
    @Override
    public void openBonus() {
        ShowQuestionsCommand command = new ShowQuestionsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openBonus();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowAboutCommand, whose apply replays openHistory.
     */
    @Override
    public void openHistory() {
        ShowAboutCommand command = new ShowAboutCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openHistory();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowQuitAskDialogCommand, whose apply replays openProfile.
     */
    @Override
    public void openProfile() {
        ShowQuitAskDialogCommand command = new ShowQuitAskDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openProfile();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as ShowEditProfileCommand, whose apply replays openSupport.
     */
    @Override
    public void openSupport() {
        ShowEditProfileCommand command = new ShowEditProfileCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openSupport();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Unlike the neighbouring open methods, this one uses AddToEndSingleStrategy via
     * ShowWalletsPagerZeroCommand. Only its latest call stays queued, moved to the end each time.
     */
    @Override
    public void openSettings() {
        ShowWalletsPagerZeroCommand command = new ShowWalletsPagerZeroCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openSettings();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The list is kept by reference, and a later call replaces the queued ShowWalletsCommand.
     * Example: showWalletItems(a) then showWalletItems(b) leaves one entry holding b, and a new
     * view gets only b.
     */
    @Override
    public void showWalletItems(List<? extends DisplayableItem> items) {
        ShowWalletsCommand command = new ShowWalletsCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletItems(items);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * HideWalletsCommand and ShowWalletsCommand are separate classes, so both can be queued at
     * once. On replay their order follows the order of their most recent calls.
     */
    @Override
    public void openRanks() {
        HideWalletsCommand command = new HideWalletsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openRanks();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as OpenWalletsCommand, whose apply replays openOffers.
     */
    @Override
    public void openOffers() {
        OpenWalletsCommand command = new OpenWalletsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openOffers();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The text is stored exactly as passed, with no null or empty check, and handed back through
     * OpenBonusesInfoCommand.
     */
    @Override
    public void showWalletTitle(String text) {
        OpenBonusesInfoCommand command = new OpenBonusesInfoCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletTitle(text);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The PaymentMethodsData reference is kept in the command and passed back unchanged on replay.
     */
    @Override
    public void showPaymentMethods(PaymentMethodsData paymentMethodsData) {
        OpenPaymentMethodsCommand command = new OpenPaymentMethodsCommand(paymentMethodsData);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showPaymentMethods(paymentMethodsData);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as DismissPaymentMethodViewCommand, whose apply replays openPromo.
     */
    @Override
    public void openPromo() {
        DismissPaymentMethodViewCommand command = new DismissPaymentMethodViewCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openPromo();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Argument order is preserved. The first PaymentTypeData becomes forGoogleOrUnbind, the second
     * becomes paymentType, and apply passes them back in that order.
     */
    @Override
    public void showPaymentTypes(PaymentTypeData paymentTypeData, PaymentTypeData paymentTypeData1) {
        ShowChangeCardConfirmationCommand command = new ShowChangeCardConfirmationCommand(paymentTypeData, paymentTypeData1);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showPaymentTypes(paymentTypeData, paymentTypeData1);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SwitchToBindCardCommand, whose apply replays openGifts.
     */
    @Override
    public void openGifts() {
        SwitchToBindCardCommand command = new SwitchToBindCardCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openGifts();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The message string goes into ShowErrorCommand unchecked and is passed back to the view
     * unchanged on replay.
     */
    @Override
    public void showWalletMessage(String errorString) {
        ShowErrorCommand command = new ShowErrorCommand(errorString);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletMessage(errorString);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SwitchToWalletInfoCommand, whose apply replays openFeed.
     */
    @Override
    public void openFeed() {
        SwitchToWalletInfoCommand command = new SwitchToWalletInfoCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openFeed();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy removes the command in afterApply. When no view is attached, the
     * early return skips that step, so the list waits in the queue and is delivered once to the
     * next view that attaches.
     */
    @Override
    public void showWalletActions(List<InformationItem> actions) {
        // This command uses the OneExecutionStateStrategy strategy, the same as ShowAllPromocodesCommand.
        ShowRulesPickerCommand command = new ShowRulesPickerCommand(actions);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletActions(actions);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The int argument is stored in the command's position field and returned as the second
     * argument to openUri on replay.
     */
    @Override
    public void openUri(Uri uri, int error) {
        OpenPdfUriCommand command = new OpenPdfUriCommand(uri, error);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openUri(uri, error);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps nothing in the queue. The call reaches only the views attached right now,
     * and with none attached it is lost.
     */
    @Override
    public void showWalletItem(InformationItem.InformationType type) {
        ShowRuleInformationCommand command = new ShowRuleInformationCommand(type);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletItem(type);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Delivered once, like showWalletActions. After at least one view has received the list,
     * afterApply removes it, so views attaching afterwards do not get the campaigns again.
     */
    @Override
    public void showWalletCampaigns(List<MarketingCampaignWithOrganizationSafe> campaigns) {
        // The OneExecutionStateStrategy strategy decides whether this list is kept for views that attach later.
        ShowAllPromocodesCommand command = new ShowAllPromocodesCommand(campaigns);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletCampaigns(campaigns);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Recorded as SwitchToEnterPromocodeCommand, whose apply replays openMap.
     */
    @Override
    public void openMap() {
        SwitchToEnterPromocodeCommand command = new SwitchToEnterPromocodeCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.openMap();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * The campaign and organization references are both captured in one command and replayed
     * together as a pair.
     */
    @Override
    public void showWalletCampaign(MarketingCampaign campaign, OrganizationInfo organizationInfo) {
        SwitchToMarketingCampaignCommand command = new SwitchToMarketingCampaignCommand(campaign, organizationInfo);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (WalletView view : mViews) {
            view.showWalletCampaign(campaign, organizationInfo);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Declared as a non-static inner class, as are all the commands here, so each instance also
     * refers to the enclosing view state. The tag string passed to super is how this entry is
     * identified in the queue.
     */
    public class SwitchToMarketingCampaignCommand extends ViewCommand<WalletView> {

        SwitchToMarketingCampaignCommand(MarketingCampaign campaign, OrganizationInfo organizationInfo) {
            super("switchToMarketingPromocodeCampaignScreen", ViewListUpdater.class);
            this.campaign = campaign;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletCampaign(campaign, organizationInfo);
        }

        /**
         * Public and final, so the stored arguments can be read from outside but stay fixed once
         * the command is built.
         */
        public final MarketingCampaign campaign;
        public final OrganizationInfo organizationInfo;
    }

    public class SwitchToEnterPromocodeCommand extends ViewCommand<WalletView> {

        SwitchToEnterPromocodeCommand() {
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openMap();
        }
    }

    /**
     * Its apply runs for any view still waiting when the command is replayed. After the first
     * delivery, afterApply drops it from the queue.
     */
    public class ShowAllPromocodesCommand extends ViewCommand<WalletView> {

        ShowAllPromocodesCommand(List<MarketingCampaignWithOrganizationSafe> campaigns) {
            // This and ShowRulesPickerCommand are the only commands using OneExecutionStateStrategy.
            super("showAllPromocodesScreen", OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletCampaigns(campaigns);
        }

        /**
         * This is the same list reference the caller passed to showWalletCampaigns.
         */
        public final List<MarketingCampaignWithOrganizationSafe> campaigns;
    }

    /**
     * SkipStrategy keeps this command out of the queue, so replay never reaches its apply. Views
     * only get showWalletItem through the live loop.
     */
    public class ShowRuleInformationCommand extends ViewCommand<WalletView> {

        ShowRuleInformationCommand(InformationItem.InformationType rule) {
            // SkipStrategy is used only by this command.
            super("showRuleInformationScreen", SkipStrategy.class);
            this.rule = rule;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletItem(rule);
        }

        public final InformationItem.InformationType rule;
    }

    public class SwitchToWalletInfoCommand extends ViewCommand<WalletView> {

        SwitchToWalletInfoCommand() {
            super("switchToWalletInfoScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openFeed();
        }
    }

    /**
     * The constructor parameter named message is stored in the field named position.
     */
    public class OpenPdfUriCommand extends ViewCommand<WalletView> {

        OpenPdfUriCommand(Uri uri, int message) {
            super("openPdfUriViewActivity", ViewListUpdater.class);
            this.uri = uri;
            this.position = message;
        }

        @Override
        public void apply(WalletView view) {
            view.openUri(uri, position);
        }

        public final Uri uri;
        public final int position;
    }

    /**
     * Holds the actions list until a view receives it; afterApply then removes the command.
     */
    public class ShowRulesPickerCommand extends ViewCommand<WalletView> {

        ShowRulesPickerCommand(List<InformationItem> rules) {
            super("showRulesPicker", OneExecutionStateStrategy.class);
            this.rules = rules;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletActions(rules);
        }

        public final List<InformationItem> rules;
    }

    /**
     * The tag is showError, while apply calls showWalletMessage with the stored string.
     */
    public class ShowErrorCommand extends ViewCommand<WalletView> {

        ShowErrorCommand(String message) {
            super("showError", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletMessage(message);
        }

        public final String message;
    }

    public class SwitchToBindCardCommand extends ViewCommand<WalletView> {

        SwitchToBindCardCommand() {
            super("switchToBindCardScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openGifts();
        }
    }

    /**
     * Field names follow the constructor's parameter names. The first argument of showPaymentTypes
     * lands in forGoogleOrUnbind.
     */
    public class ShowChangeCardConfirmationCommand extends ViewCommand<WalletView> {

        ShowChangeCardConfirmationCommand(PaymentTypeData forGoogleOrUnbind, PaymentTypeData paymentType) {
            super("showChangeCardConfirmationDialog", ViewListUpdater.class);
            this.forGoogleOrUnbind = forGoogleOrUnbind;
            this.paymentType = paymentType;
        }

        @Override
        public void apply(WalletView view) {
            view.showPaymentTypes(forGoogleOrUnbind, paymentType);
        }

        public final PaymentTypeData forGoogleOrUnbind;
        public final PaymentTypeData paymentType;
    }

    public class DismissPaymentMethodViewCommand extends ViewCommand<WalletView> {

        DismissPaymentMethodViewCommand() {
            super("dismissPaymentMethodView", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openPromo();
        }
    }

    /**
     * Carries the PaymentMethodsData reference for replay through showPaymentMethods.
     */
    public class OpenPaymentMethodsCommand extends ViewCommand<WalletView> {

        OpenPaymentMethodsCommand(PaymentMethodsData paymentMethodsData) {
            super("openPaymentMethodsScreen", ViewListUpdater.class);
            this.paymentMethodsData = paymentMethodsData;
        }

        @Override
        public void apply(WalletView view) {
            view.showPaymentMethods(paymentMethodsData);
        }

        public final PaymentMethodsData paymentMethodsData;
    }

    /**
     * Replays showWalletTitle with the text captured at call time.
     */
    public class OpenBonusesInfoCommand extends ViewCommand<WalletView> {

        OpenBonusesInfoCommand(String text) {
            super("openBonusesInfoScreen", ViewListUpdater.class);
            this.text = text;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletTitle(text);
        }

        public final String text;
    }

    public class OpenWalletsCommand extends ViewCommand<WalletView> {

        OpenWalletsCommand() {
            super("openWalletsScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openOffers();
        }
    }

    public class HideWalletsCommand extends ViewCommand<WalletView> {

        HideWalletsCommand() {
            // HideWalletsCommand, ShowWalletsCommand, ShowWalletsPagerZeroCommand,
            // ShowUploadingContentCommand and ShowUploadingCommand all share AddToEndSingleStrategy. Changing the
            // strategy of one of them changes how it sits in the queue relative to the others.
            super("hideWallets", AddToEndSingleStrategy.class);
        }

        /**
         * On replay this is the openRanks call; the hideWallets tag only names the queue entry.
         */
        @Override
        public void apply(WalletView view) {
            view.openRanks();
        }
    }

    public class ShowWalletsCommand extends ViewCommand<WalletView> {

        ShowWalletsCommand(List<? extends DisplayableItem> items) {
            super("showWallets", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletItems(items);
        }

        /**
         * The wildcard type accepts any list of DisplayableItem subtypes, and the same list object
         * is handed back on replay.
         */
        public final List<? extends DisplayableItem> items;
    }

    /**
     * Replays openSettings and, like the other AddToEndSingleStrategy commands, keeps at most one
     * copy in the queue.
     */
    public class ShowWalletsPagerZeroCommand extends ViewCommand<WalletView> {

        ShowWalletsPagerZeroCommand() {
            super("showWalletsPagerZero", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openSettings();
        }
    }

    public class ShowEditProfileCommand extends ViewCommand<WalletView> {

        ShowEditProfileCommand() {
            super("showEditProfileScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openSupport();
        }
    }

    public class ShowQuitAskDialogCommand extends ViewCommand<WalletView> {

        ShowQuitAskDialogCommand() {
            super("showQuitAskDialog", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openProfile();
        }
    }

    public class ShowAboutCommand extends ViewCommand<WalletView> {

        ShowAboutCommand() {
            super("showAboutScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openHistory();
        }
    }

    public class ShowQuestionsCommand extends ViewCommand<WalletView> {

        ShowQuestionsCommand() {
            super("showQuestionsScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openBonus();
        }
    }

    public class ShowHistoryCommand extends ViewCommand<WalletView> {

        ShowHistoryCommand() {
            super("showHistoryScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openCards();
        }
    }

    public class ShowPaymentVariantsCommand extends ViewCommand<WalletView> {

        ShowPaymentVariantsCommand() {
            super("showPaymentVariantsScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.openPayments();
        }
    }

    /**
     * Carries the Intent given to handleWalletIntent so a later view receives the same instance.
     */
    public class OpenSupportChatCommand extends ViewCommand<WalletView> {

        OpenSupportChatCommand(Intent intent) {
            super("openSupportChat", ViewListUpdater.class);
            this.intent = intent;
        }

        @Override
        public void apply(WalletView view) {
            view.handleWalletIntent(intent);
        }

        public final Intent intent;
    }

    /**
     * Carries the SupportListData given to showSupportList for replay.
     */
    public class ShowSupportChooserCommand extends ViewCommand<WalletView> {

        ShowSupportChooserCommand(SupportListData supportListData) {
            super("showSupportChooserScreen", ViewListUpdater.class);
            this.supportListData = supportListData;
        }

        @Override
        public void apply(WalletView view) {
            view.showSupportList(supportListData);
        }

        public final SupportListData supportListData;
    }

    public class ShowFeedbackCommand extends ViewCommand<WalletView> {

        ShowFeedbackCommand() {
            super("showFeedbackScreen", ViewListUpdater.class);
        }

        @Override
        public void apply(WalletView view) {
            view.stopPayment();
        }
    }

    /**
     * Replays startPayment and keeps at most one queued copy.
     */
    public class ShowUploadingContentCommand extends ViewCommand<WalletView> {

        ShowUploadingContentCommand() {
            super("showUploadingContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WalletView view) {
            view.startPayment();
        }
    }

    /**
     * Replays clearWallet and keeps at most one queued copy.
     */
    public class ShowUploadingCommand extends ViewCommand<WalletView> {

        ShowUploadingCommand() {
            super("showUploading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WalletView view) {
            view.clearWallet();
        }
    }

    /**
     * Although tagged showLoading, its apply calls hideWalletLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<WalletView> {

        ShowLoadingCommand() {
            super("showLoading", SingleStateStrategy.class);
        }

        @Override
        public void apply(WalletView view) {
            view.hideWalletLoading();
        }
    }

    /**
     * Replays resetWallet. Queuing it discards every earlier entry, not just content or loading
     * ones.
     */
    public class ShowStubCommand extends ViewCommand<WalletView> {

        ShowStubCommand() {
            super("showStub", SingleStateStrategy.class);
        }

        @Override
        public void apply(WalletView view) {
            view.resetWallet();
        }
    }

    /**
     * Under SingleStateStrategy, queuing this command also discards commands from the other
     * strategies, such as a queued showWalletItems or openRanks.
     */
    public class ShowContentCommand extends ViewCommand<WalletView> {

        ShowContentCommand(UserInfo userInfo, PaymentCard paymentCard, kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsPair, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) {
            // This command shares the SingleStateStrategy strategy with the stub and loading commands.
            super("showContent", SingleStateStrategy.class);
            this.userInfo = userInfo;
            this.paymentCard = paymentCard;
            this.campaignsPair = campaignsPair;
            // The four flags are copied as primitives, so their replayed values are fixed at call
            // time. The object arguments, by contrast, are shared references.
            this.firstFlag = firstFlag;
            this.secondFlag = secondFlag;
            this.thirdFlag = thirdFlag;
            this.fourthFlag = fourthFlag;
        }

        @Override
        public void apply(WalletView view) {
            view.showWalletData(userInfo, paymentCard, campaignsPair, firstFlag, secondFlag, thirdFlag, fourthFlag);
        }

        public final UserInfo userInfo;
        public final PaymentCard paymentCard;
        /**
         * Holds the campaigns pair exactly as passed to showWalletData, including both generic
         * lists.
         */
        public final kotlin.Pair<? extends List<MarketingCampaignWithOrganizationSafe>, ? extends List<? extends FeedCampaignAdapterItem>> campaignsPair;
        public final boolean firstFlag;
        public final boolean secondFlag;
        public final boolean thirdFlag;
        public final boolean fourthFlag;
    }
}
