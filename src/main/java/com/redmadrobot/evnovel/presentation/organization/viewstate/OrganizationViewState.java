/*
 * Mirrors each OrganizationInfoView call into a command object that is queued through
 * mViewCommands and then forwarded to every view in mViews, so the presenter can call the view
 * whether or not one is attached. Each public method builds its matching inner command, registers
 * it before touching any view, calls the same method on each attached view, and confirms it
 * afterwards. Each command's apply replays that one view method with the arguments it captured.
 * The strategy class given to each command's constructor decides how long the command stays
 * queued: SingleStateStrategy, AddToEndSingleStrategy, OneExecutionStateStrategy or
 * ViewListUpdater.
 */
package com.redmadrobot.evnovel.presentation.organization.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.app.Coordinates;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo;
import com.redmadrobot.evnovel.model.app.WalletListItem;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoData;
import com.redmadrobot.evnovel.model.app.organization.OrganizationInfoShortData;
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo;
import com.redmadrobot.evnovel.model.app.rank.RankData;
import com.redmadrobot.evnovel.model.common.Url;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.plazius.presentation.organization.viewstate.OrganizationInfoView;
// Records every view call as a command so it can be replayed to views attached later.
public class OrganizationViewState extends MvpViewState<OrganizationInfoView> implements OrganizationInfoView {

    /**
     * Builds the command, hands it to mViewCommands.beforeApply before any view is touched, then to
     * mViewCommands.afterApply only after every attached view has been called. Every other method here
     * follows this same order, so a view attached later can be given the call through the command
     * instead of from this method.
     */
    @Override
    public void showOrganizationData(OrganizationInfoData organizationInfoData, boolean logoExists, boolean scrollDown, ArrayList<String> imagesList) {
        // The command captures the argument references as they are. imagesList is stored, not
        // copied, so edits made to that list after this call also appear when the command is
        // replayed to a view attached later.
        ShowDataCommand cmd = new ShowDataCommand(organizationInfoData, logoExists, scrollDown, imagesList);
        mViewCommands.beforeApply(cmd);
        // With no attached view this returns early, so mViewCommands.afterApply is skipped for this command
        // and only the earlier mViewCommands.beforeApply call has happened. Moving this check above
        // mViewCommands.beforeApply would drop the call entirely for views that attach later.
        if (mViews == null || mViews.isEmpty()) return;
        // Each attached view gets the same argument references in iteration order. A view that
        // throws stops the loop, so later views are not called and mViewCommands.afterApply is not reached.
        for(OrganizationInfoView view : mViews) {
            view.showOrganizationData(organizationInfoData,logoExists,scrollDown,imagesList);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Registered with SingleStateStrategy. Under Moxy that strategy empties the queued commands
     * before adding this one, so a view attached later sees this data followed only by commands
     * sent after it. A later showEmptyState, whose command uses the same strategy, in turn
     * discards this one.
     */
    public class ShowDataCommand extends ViewCommand {
        /**
         * The captured arguments are public final fields, set once in the constructor and read
         * back by apply. The two booleans are copies, while the object and list fields share
         * references with the caller.
         */
        public final OrganizationInfoData organizationInfoData;
        public final boolean logoExists;
        public final boolean scrollDown;
        public final ArrayList<String> imagesList;

        /**
         * Package-private and declared as a non-static inner class, so instances are built from
         * inside this package, and each one holds a reference to the OrganizationViewState that
         * created it.
         */
        ShowDataCommand(OrganizationInfoData organizationInfoData, boolean logoExists, boolean scrollDown, ArrayList<String> imagesList) {
            // The first argument is the command's tag and the second is the strategy class that
            // mViewCommands uses to decide whether this command stays queued. Which view method
            // runs is fixed by apply, not by the tag.
            super("showData", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
            this.organizationInfoData = organizationInfoData;
            this.logoExists = logoExists;
            this.scrollDown = scrollDown;
            this.imagesList = imagesList;
        }

        /**
         * The base type hands over an MvpView. The cast assumes only OrganizationInfoView instances
         * reach this command, and any other view type fails with ClassCastException.
         */
        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        /**
         * Typed overload that the MvpView override delegates to. Code that already holds an
         * OrganizationInfoView can call it directly and skip the cast. It replays exactly the
         * values captured at construction.
         */
        public void apply(OrganizationInfoView view) {
            view.showOrganizationData(organizationInfoData,logoExists,scrollDown,imagesList);
        }
    }

    /**
     * Example with Moxy's AddToEndSingleStrategy: showWallet(a, ranks, false) followed by
     * showWallet(b, ranks, true) leaves one BindBonusAndRankCommand in the queue, holding b and
     * true and placed after everything else, so a newly attached view is shown only the latest
     * wallet.
     */
    @Override
    public void showWallet(WalletListItem wallet, List<RankData> ranks, boolean lockedWallet) {
        BindBonusAndRankCommand cmd = new BindBonusAndRankCommand(wallet, ranks, lockedWallet);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showWallet(wallet,ranks,lockedWallet);
        }
        mViewCommands.afterApply(cmd);
    }

    public class BindBonusAndRankCommand extends ViewCommand {
        public final WalletListItem wallet;
        public final List<RankData> ranks;
        public final boolean lockedWallet;

        /**
         * The parameter walletItem is stored in the field wallet. apply hands it back to
         * showWallet together with the same ranks list reference and the lockedWallet flag.
         */
        BindBonusAndRankCommand(WalletListItem walletItem, List<RankData> ranks, boolean lockedWallet) {
            super("bindBonusAndRank", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.wallet = walletItem;
            this.ranks = ranks;
            this.lockedWallet = lockedWallet;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showWallet(wallet, ranks,lockedWallet);
        }
    }

    /**
     * The wildcard list is forwarded unchanged to each view and kept by BindPresentsCommand under
     * AddToEndSingleStrategy, so only the newest items list is replayed. An empty or null list is
     * passed through without any check here.
     */
    @Override
    public void showItems(List<? extends DisplayableItem> items) {
        BindPresentsCommand cmd = new BindPresentsCommand(items);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showItems(items);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showItems. The field type List<? extends DisplayableItem> accepts a list of any
     * DisplayableItem subtype, and the command only reads it back.
     */
    public class BindPresentsCommand extends ViewCommand {
        public final List<? extends DisplayableItem> items;

        BindPresentsCommand(List<? extends DisplayableItem> items) {
            super("bindPresents", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showItems(items);
        }
    }

    /**
     * showFeed and showFeedList accept the same two list types but build different command
     * classes. Because AddToEndSingleStrategy matches earlier commands by class, a queued feed
     * command and a queued feed-list command do not replace one another, and both can be replayed.
     */
    @Override
    public void showFeed(List<? extends FeedCampaignAdapterItem> feedItems, List<? extends MarketingCampaign> medias){
        ShowMarketingCampaignsCommand cmd = new ShowMarketingCampaignsCommand(feedItems,medias);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showFeed(feedItems,medias);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Holds the feed items and medias lists by reference and passes them back to showFeed in that
     * order.
     */
    public class ShowMarketingCampaignsCommand extends ViewCommand {
        public final List<? extends FeedCampaignAdapterItem> feedItems;
        public final List<? extends MarketingCampaign> medias;

        ShowMarketingCampaignsCommand(List<? extends FeedCampaignAdapterItem> feedItems, List<? extends MarketingCampaign> medias) {
            super("showMarketingCampaigns", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.feedItems = feedItems;
            this.medias = medias;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showFeed(feedItems,medias);
        }
    }

    @Override
    public void showFeedList(List<? extends FeedCampaignAdapterItem> feedItems, List<? extends MarketingCampaign> medias){
        ShowPromocodesCommand cmd = new ShowPromocodesCommand(feedItems,medias);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showFeedList(feedItems,medias);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * The constructor's second argument is stored in the field campaigns. It is the medias list
     * given to showFeedList, and apply returns it to showFeedList in the same position.
     */
    public class ShowPromocodesCommand extends ViewCommand {
        public final List<? extends FeedCampaignAdapterItem> feedItems;
        public final List<? extends MarketingCampaign> campaigns;

        ShowPromocodesCommand(List<? extends FeedCampaignAdapterItem> feedItems, List<? extends MarketingCampaign> campaigns) {
            super("showPromocodes", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.feedItems = feedItems;
            this.campaigns = campaigns;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showFeedList(feedItems,campaigns);
        }
    }

    /**
     * ShowRanksCommand uses OneExecutionStateStrategy, which under Moxy queues the command in
     * beforeApply and removes it in afterApply. With a view attached it is delivered once and
     * dropped, so a view attaching later never receives it. With no view attached, the early
     * return keeps it queued until the next attach.
     */
    @Override
    public void showShortInfo(OrganizationInfoShortData organizationInfoShortData){
        ShowRanksCommand cmd = new ShowRanksCommand(organizationInfoShortData);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showShortInfo(organizationInfoShortData);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showShortInfo with the captured OrganizationInfoShortData. The class name and tag do
     * not change which view method apply calls.
     */
    public class ShowRanksCommand extends ViewCommand {
        public final OrganizationInfoShortData organizationInfoShortData;

        ShowRanksCommand(OrganizationInfoShortData organizationInfoShortData) {
            super("showRanksScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.organizationInfoShortData = organizationInfoShortData;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showShortInfo(organizationInfoShortData);
        }
    }

    /**
     * Another one-execution command. Each call adds a fresh SwitchToAboutCommand, so two calls
     * made while no view is attached queue two commands, and the next attached view receives
     * showOrganizationInfo twice, in call order.
     */
    @Override
    public void showOrganizationInfo(OrganizationInfo organizationInfo){
        SwitchToAboutCommand cmd = new SwitchToAboutCommand(organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showOrganizationInfo(organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToAboutCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;

        SwitchToAboutCommand(OrganizationInfo organizationInfo) {
            super("switchToAboutScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showOrganizationInfo(organizationInfo);
        }
    }

    /**
     * showCampaigns and showCampaignList take the same arguments but queue distinct one-execution
     * command classes. Each is delivered through its own view method, and neither suppresses the
     * other.
     */
    @Override
    public void showCampaigns(List<? extends MarketingCampaign> campaigns, OrganizationInfo organizationInfo){
        ShowAllCampaignsCommand cmd = new ShowAllCampaignsCommand(campaigns,organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showCampaigns(campaigns,organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowAllCampaignsCommand extends ViewCommand {
        public final List<? extends MarketingCampaign> campaigns;
        public final OrganizationInfo organizationInfo;

        /**
         * Stores the campaign list and organization info by reference. apply passes them back to
         * showCampaigns in the same order.
         */
        ShowAllCampaignsCommand(List<? extends MarketingCampaign> campaigns, OrganizationInfo organizationInfo) {
            super("showAllCampaignsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showCampaigns(campaigns, organizationInfo);
        }
    }

    @Override
    public void showCampaignList(List<? extends MarketingCampaign> campaigns, OrganizationInfo organizationInfo){
        ShowAllPromocodesCommand cmd = new ShowAllPromocodesCommand(campaigns,organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showCampaignList(campaigns,organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showCampaignList, not showCampaigns, with the captured campaigns and organization
     * info.
     */
    public class ShowAllPromocodesCommand extends ViewCommand {
        public final List<? extends MarketingCampaign> campaigns;
        public final OrganizationInfo organizationInfo;

        ShowAllPromocodesCommand(List<? extends MarketingCampaign> campaigns, OrganizationInfo organizationInfo) {
            super("showAllPromocodesScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.campaigns = campaigns;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showCampaignList(campaigns, organizationInfo);
        }
    }

    @Override
    public void showPromocode(PromocodeCampaignPlaceInfo placeInfo) {
        // This command, like the map, gift, campaign and check-in ones below, is built with
        // ViewListUpdater as its strategy class. The rest use Moxy strategy classes.
        SwitchToEnterPromocodeCommand cmd = new SwitchToEnterPromocodeCommand(placeInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showPromocode(placeInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToEnterPromocodeCommand extends ViewCommand {
        public final PromocodeCampaignPlaceInfo placeInfo;

        SwitchToEnterPromocodeCommand(PromocodeCampaignPlaceInfo placeInfo) {
            // How long this command stays queued depends on how ViewListUpdater handles
            // beforeApply and afterApply, not on anything in this class.
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
            this.placeInfo = placeInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showPromocode(placeInfo);
        }
    }

    /**
     * loadContent, hideContent, hideProgress and resetView take no arguments, so their commands
     * hold no fields. Each still goes through the queue, so that a call made while no view is
     * attached is held and delivered once on the next attach.
     */
    @Override
    public void loadContent(){
        ShowPreOrderCommand cmd = new ShowPreOrderCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.loadContent();
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays loadContent. As with every argument-less command here, a new instance is created for
     * each call, so repeated calls are not merged into one.
     */
    public class ShowPreOrderCommand extends ViewCommand {
        ShowPreOrderCommand() {
            super("showPreOrderScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.loadContent();
        }
    }

    /**
     * Example: hideContent followed by loadContent with no view attached queues both one-execution
     * commands in call order. The next view therefore gets hideContent first and then loadContent.
     */
    @Override
    public void hideContent(){
        ShowAbonementOrderCommand cmd = new ShowAbonementOrderCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.hideContent();
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowAbonementOrderCommand extends ViewCommand {
        ShowAbonementOrderCommand() {
            super("showAbonementOrderScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.hideContent();
        }
    }

    /**
     * Example: hideProgress called twice before any view attaches adds two ShowVitrinaCommand
     * instances, because this strategy does not remove earlier ones on add. The attaching view
     * then receives hideProgress twice.
     */
    @Override
    public void hideProgress(){
        ShowVitrinaCommand cmd = new ShowVitrinaCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.hideProgress();
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowVitrinaCommand extends ViewCommand {
        ShowVitrinaCommand() {
            super("showVitrinaScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.hideProgress();
        }
    }

    /**
     * If a view is attached, ShowDeliveryCommand is removed right after delivery and earlier
     * queued commands are left in place. A view attached later therefore gets the earlier state
     * replayed without this reset.
     */
    @Override
    public void resetView(){
        ShowDeliveryCommand cmd = new ShowDeliveryCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.resetView();
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowDeliveryCommand extends ViewCommand {

        ShowDeliveryCommand() {
            super("showDeliveryScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.resetView();
        }
    }

    /**
     * position goes to the views exactly as given, with no range check against images here. For
     * instance, position 5 with a three-element list reaches showTags unchanged.
     */
    @Override
    public void showTags(List<String> images, int position){
        ShowImagesCommand cmd = new ShowImagesCommand(images,position);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showTags(images, position);
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowImagesCommand extends ViewCommand {
        public final List<String> images;
        public final int position;

        ShowImagesCommand(List<String> images, int position) {
            super("showImagesScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.images = images;
            this.position = position;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showTags(images,position);
        }
    }

    /**
     * Both strings are passed through unchecked, so null or empty names and addresses reach
     * showContact as given, both now and on replay.
     */
    @Override
    public void showContact(String organizationName, String organizationMainAddress){
        ShowAllFilialsCommand cmd = new ShowAllFilialsCommand(organizationName,organizationMainAddress);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showContact(organizationName,organizationMainAddress);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showContact with the name first and the main address second, the same order as the
     * constructor.
     */
    public class ShowAllFilialsCommand extends ViewCommand {
        public final String organizationName;
        public final String organizationMainAddress;

        ShowAllFilialsCommand(String organizationName, String organizationMainAddress) {
            super("showAllFilialsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.organizationName = organizationName;
            this.organizationMainAddress = organizationMainAddress;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showContact(organizationName,organizationMainAddress);
        }
    }

    /**
     * showInfoHeader and showInfoFooter both take only an OrganizationInfo. The header's command
     * is one-execution, while the footer's uses ViewListUpdater, so the two can be queued
     * differently.
     */
    @Override
    public void showInfoHeader(OrganizationInfo organizationInfo){
        SwitchToCheckInCommand cmd = new SwitchToCheckInCommand(organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showInfoHeader(organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToCheckInCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;

        SwitchToCheckInCommand(OrganizationInfo organizationInfo) {
            super("switchToCheckIn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showInfoHeader(organizationInfo);
        }
    }

    /**
     * The name passed to showTitle is stored in ShowErrorCommand's field message, and apply hands
     * it back to showTitle unchanged.
     */
    @Override
    public void showTitle(String nameOrganization){
        ShowErrorCommand cmd = new ShowErrorCommand(nameOrganization);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showTitle(nameOrganization);
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showTitle(message);
        }
    }

    /**
     * clearContent only calls clearContent on the views and does not remove queued commands. A
     * view attached later may still replay earlier add-to-end or single-state commands.
     */
    @Override
    public void clearContent(){
        ShowLoadingCommand cmd = new ShowLoadingCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.clearContent();
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowLoadingCommand extends ViewCommand {

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.clearContent();
        }
    }

    @Override
    public void showEmptyState(){
        // ShowStubCommand is built with SingleStateStrategy, the same strategy class as ShowDataCommand. All other
        // argument-less commands here use OneExecutionStateStrategy.
        ShowStubCommand cmd = new ShowStubCommand();
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showEmptyState();
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Example of the shared single-state behaviour: showWallet, then showEmptyState, then
     * showItems leaves the queue as the stub command followed by the items command. A following
     * showOrganizationData would reset the queue to the data command alone.
     */
    public class ShowStubCommand extends ViewCommand {
        ShowStubCommand() {
            super("showStub", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showEmptyState();
        }
    }

    /**
     * ShowOrganizationIconCommand uses AddToEndSingleStrategy, so the most recent url stays
     * queued. Under Moxy, kept commands are reapplied on each attach, so each view attached later
     * is given openLink with that url again.
     */
    @Override
    public void openLink(Url url){
        ShowOrganizationIconCommand cmd = new ShowOrganizationIconCommand(url);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.openLink(url);
        }
        mViewCommands.afterApply(cmd);
    }

    public class ShowOrganizationIconCommand extends ViewCommand {
        public final Url url;

        ShowOrganizationIconCommand(Url url) {
            super("showOrganizationIcon", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.openLink(url);
        }
    }

    /**
     * Only the latest BindBuildRoutePanelCommand is kept. A later attach replays the last
     * coordinates and flag: for example, a call with neadShowRoute true followed by one with false
     * leaves false queued.
     */
    @Override
    public void showOrganizationOnMap(OrganizationInfo organizationInfo, Coordinates coordinateseSearch, boolean neadShowRoute){
        BindBuildRoutePanelCommand cmd = new BindBuildRoutePanelCommand(organizationInfo,coordinateseSearch,neadShowRoute);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showOrganizationOnMap(organizationInfo,coordinateseSearch,neadShowRoute);
        }
        mViewCommands.afterApply(cmd);
    }

    public class BindBuildRoutePanelCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;
        public final Coordinates coordinateseSearch;
        public final boolean neadShowRoute;

        BindBuildRoutePanelCommand(OrganizationInfo organizationInfo, Coordinates coordinateseSearch, boolean neadShowRoute) {
            super("bindBuildRoutePanel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.organizationInfo = organizationInfo;
            this.coordinateseSearch = coordinateseSearch;
            this.neadShowRoute = neadShowRoute;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showOrganizationOnMap(organizationInfo,coordinateseSearch,neadShowRoute);
        }
    }

    /**
     * SwitchToPlaceMapCommand uses ViewListUpdater as its strategy class, like the gift, campaign
     * and check-in commands that follow.
     */
    @Override
    public void showMapInfo(OrganizationMapInfo organizationMapInfo){
        SwitchToPlaceMapCommand cmd = new SwitchToPlaceMapCommand(organizationMapInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showMapInfo(organizationMapInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showMapInfo with the captured OrganizationMapInfo reference.
     */
    public class SwitchToPlaceMapCommand extends ViewCommand {
        public final OrganizationMapInfo organizationMapInfo;

        SwitchToPlaceMapCommand(OrganizationMapInfo organizationMapInfo) {
            super("switchToPlaceMapScreen", ViewListUpdater.class);
            this.organizationMapInfo = organizationMapInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showMapInfo(organizationMapInfo);
        }
    }

    /**
     * showGift and showGiftGroup both pair their item with an OrganizationInfo argument. Their
     * commands are separate classes and pass different tags to ViewCommand.
     */
    @Override
    public void showGift(Gift gift, OrganizationInfo organizationInfo){
        SwitchToGiftCommand cmd = new SwitchToGiftCommand(gift,organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showGift(gift,organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToGiftCommand extends ViewCommand {
        public final Gift gift;
        public final OrganizationInfo organizationInfo;

        SwitchToGiftCommand(Gift gift, OrganizationInfo organizationInfo) {
            super("switchToGiftScreen", ViewListUpdater.class);
            this.gift = gift;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showGift(gift,organizationInfo);
        }
    }

    @Override
    public void showGiftGroup(GiftGroup group, OrganizationInfo organizationInfo){
        SwitchToGiftGroupCommand cmd = new SwitchToGiftGroupCommand(group,organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showGiftGroup(group,organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Holds the group and the organization info by reference and passes both back to
     * showGiftGroup.
     */
    public class SwitchToGiftGroupCommand extends ViewCommand {
        public final GiftGroup group;
        public final OrganizationInfo organizationInfo;

        SwitchToGiftGroupCommand(GiftGroup group, OrganizationInfo organizationInfo) {
            super("switchToGiftGroupScreen", ViewListUpdater.class);
            this.group = group;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showGiftGroup(group,organizationInfo);
        }
    }

    /**
     * showCampaign takes a single MarketingCampaign, while showCampaigns and showCampaignList take
     * lists. Each of these three calls goes through its own command class.
     */
    @Override
    public void showCampaign(MarketingCampaign campaign, OrganizationInfo organizationInfo){
        SwitchToMarketingCampaignCommand cmd = new SwitchToMarketingCampaignCommand(campaign,organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showCampaign(campaign, organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * Replays showCampaign with the captured campaign first and the organization info second.
     */
    public class SwitchToMarketingCampaignCommand extends ViewCommand {
        public final MarketingCampaign campaign;
        public final OrganizationInfo organizationInfo;

        SwitchToMarketingCampaignCommand(MarketingCampaign campaign, OrganizationInfo organizationInfo) {
            super("switchToMarketingCampaignScreen", ViewListUpdater.class);
            this.campaign = campaign;
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showCampaign(campaign, organizationInfo);
        }
    }

    @Override
    public void showInfoFooter(OrganizationInfo organizationInfo){
        ShowCheckInPopupCommand cmd = new ShowCheckInPopupCommand(organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showInfoFooter(organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    /**
     * apply calls showInfoFooter with the captured organization info. The class name and tag do
     * not change which view method runs.
     */
    public class ShowCheckInPopupCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;

        ShowCheckInPopupCommand(OrganizationInfo organizationInfo) {
            super("showCheckInPopup", ViewListUpdater.class);
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            view.showInfoFooter(organizationInfo);
        }
    }

    /**
     * showRating and showOpeningHours each take one OrganizationInfo. They are recorded under
     * ViewListUpdater through SwitchToRpkCheckInCommand and SwitchToTableCheckInCommand
     * respectively.
     */
    @Override
    public void showRating(OrganizationInfo organizationInfo){
        SwitchToRpkCheckInCommand cmd = new SwitchToRpkCheckInCommand(organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showRating(organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToRpkCheckInCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;

        SwitchToRpkCheckInCommand(OrganizationInfo organizationInfo) {
            super("switchToRPKCheckIn", ViewListUpdater.class);
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        /**
         * Replays showRating with the same OrganizationInfo reference that was captured when the
         * command was built.
         */
        public void apply(OrganizationInfoView view) {
            view.showRating(organizationInfo);
        }
    }

    @Override
    public void showOpeningHours(OrganizationInfo organizationInfo){
        SwitchToTableCheckInCommand cmd = new SwitchToTableCheckInCommand(organizationInfo);
        mViewCommands.beforeApply(cmd);
        if (mViews == null || mViews.isEmpty()) return;
        for(OrganizationInfoView view : mViews) {
            view.showOpeningHours(organizationInfo);
        }
        mViewCommands.afterApply(cmd);
    }

    public class SwitchToTableCheckInCommand extends ViewCommand {
        public final OrganizationInfo organizationInfo;

        SwitchToTableCheckInCommand(OrganizationInfo organizationInfo) {
            super("switchToTableCheckIn", ViewListUpdater.class);
            this.organizationInfo = organizationInfo;
        }

        @Override
        public void apply(MvpView mvpView) {
            apply((OrganizationInfoView) mvpView);
        }

        public void apply(OrganizationInfoView view) {
            // Receives the same OrganizationInfo reference that was given to showOpeningHours, so
            // changes made to that object after the call are visible at replay time.
            view.showOpeningHours(organizationInfo);
        }
    }
}
