/*
 * Queues each MarketingCampaignsView call as a Moxy view command and forwards it to every attached
 * view, so views that attach later receive the queued commands. Each public method is paired with
 * one nested command class whose call method invokes that same view method. The command's tag
 * string and strategy class, not the method name, decide how the entry is kept. AddToEndStrategy
 * appends every call, SkipStrategy keeps nothing, OneExecutionStateStrategy keeps a command until
 * it has been delivered once, and four screen commands pass ViewListUpdater. Every method runs
 * beforeApply, then delivery, then afterApply, and the last two happen only when views are
 * attached.
 */
package com.redmadrobot.evnovel.presentation.views.campaigns;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.plazius.nearest.NearestOrganizationInfoData;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class NearbyViewImpl extends MvpViewState<MarketingCampaignsView> implements MarketingCampaignsView {
    @Override
    public void refresh() {
        // refresh is paired with the command tagged showLoading, and replay calls refresh.
        // AddToEndStrategy appends an entry on every call, so three refresh calls leave three
        // entries, and a newly attached view runs refresh three times.
        NearbyViewImpl.ShowLoadingCommand command = new NearbyViewImpl.ShowLoadingCommand();
        this.mViewCommands.beforeApply(command);
        // With no view attached, the command is only queued, or dropped for SkipStrategy commands,
        // and afterApply is skipped.
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.refresh();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void close() {
        // close is paired with the command tagged hideLoading. Both refresh and close entries are
        // appended, so replay keeps their original interleaving: refresh, close, refresh replays
        // as exactly that sequence.
        NearbyViewImpl.HideLoadingCommand command = new NearbyViewImpl.HideLoadingCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.close();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showTitle(String title) {
        // showTitle goes through the command tagged showError under SkipStrategy. A title sent
        // while no view is attached is lost, and a view attaching later does not get it, so it has
        // to be sent again after attach.
        NearbyViewImpl.ShowErrorCommand command = new NearbyViewImpl.ShowErrorCommand(title);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showTitle(title);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDialog(String message, Function0<Unit> retryAction) {
        // Under SkipStrategy the message and retry callback reach only the views attached now; the
        // command holding them is never kept in the queue.
        NearbyViewImpl.ShowErrorWithRetryCommand command = new NearbyViewImpl.ShowErrorWithRetryCommand(message, retryAction);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showDialog(message, retryAction);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showProgress() {
        // showProgress goes through the command tagged dismissError, also under SkipStrategy,
        // while hideProgress below is appended. Trace: after showProgress then hideProgress, a
        // view attaching later gets only hideProgress.
        NearbyViewImpl.DismissErrorCommand command = new NearbyViewImpl.DismissErrorCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCampaignItem(NearestOrganizationInfoData organization) {
        // Each organization passed here is appended, not replaced. Replay therefore calls
        // showCampaignItem once per earlier call, in call order, and the queue keeps a reference
        // to every organization sent.
        NearbyViewImpl.ShowNearOrganizationInfoCommand command = new NearbyViewImpl.ShowNearOrganizationInfoCommand(organization);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showCampaignItem(organization);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is paired with the command tagged showLoadingForNearOrganization, and an
        // entry is added on every call.
        NearbyViewImpl.ShowLoadingForNearOrganizationCommand command = new NearbyViewImpl.ShowLoadingForNearOrganizationCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.hideProgress();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and hideEmptyState are both appended. A view attaching after show, hide,
        // show receives all three calls in that order, the last one being showEmptyState.
        NearbyViewImpl.ShowErrorForNearOrganizationCommand command = new NearbyViewImpl.ShowErrorForNearOrganizationCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showEmptyState();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideEmptyState() {
         // hideEmptyState goes through the command tagged showHasNoPermissionAlert and is appended
         // like the other AddToEndStrategy commands.
         NearbyViewImpl.ShowHasNoPermissionAlertCommand command = new NearbyViewImpl.ShowHasNoPermissionAlertCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.hideEmptyState();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetry() {
        // showRetry uses the command tagged showHasNoLocationServicesAlert under AddToEndStrategy,
        // so its entry stays after delivery. hideRetry is one-shot, so after showRetry then
        // hideRetry with a view attached, a later attach replays showRetry alone.
        NearbyViewImpl.ShowHasNoLocationServicesAlertCommand command = new NearbyViewImpl.ShowHasNoLocationServicesAlertCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showRetry();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideRetry() {
        // hideRetry is OneExecutionStateStrategy: delivered once, then not replayed.
        NearbyViewImpl.RequestLocationPermissionCommand command = new NearbyViewImpl.RequestLocationPermissionCommand();
        this.mViewCommands.beforeApply(command);
        // If hideRetry is called with no view attached, afterApply is not reached, and the command
        // waits in the queue for the next attach.
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.hideRetry();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showOnboarding() {
        // showOnboarding and hideOnboarding are OneExecutionStateStrategy commands under
        // settings-navigation tags, so each is delivered once.
        NearbyViewImpl.NavigateToPhoneSettingsCommand command = new NearbyViewImpl.NavigateToPhoneSettingsCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showOnboarding();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideOnboarding() {
        // hideOnboarding is paired with the command tagged navigateToAppSettings. It and
        // showOnboarding use different command classes, so both can wait in the queue together
        // when sent with no view attached.
        NearbyViewImpl.NavigateToAppSettingsCommand command = new NearbyViewImpl.NavigateToAppSettingsCommand();
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.hideOnboarding();
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openUrl(String organizationId) {
        // openUrl passes organizationId to the command tagged showOrganizationScreen, whose
        // strategy is ViewListUpdater like the three screen-switch commands.
        NearbyViewImpl.ShowOrganizationScreenCommand command = new NearbyViewImpl.ShowOrganizationScreenCommand(organizationId);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.openUrl(organizationId);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMarketingCampaign(MarketingCampaign campaign, OrganizationInfo info) {
        // The campaign and organization info are stored by reference in one command, so a replay
        // hands each view the same pair.
        NearbyViewImpl.SwitchToMarketingCampaignScreenCommand command = new NearbyViewImpl.SwitchToMarketingCampaignScreenCommand(campaign, info);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showMarketingCampaign(campaign, info);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showGift(Gift gift, OrganizationInfo info) {
        // The gift and info travel together in one command, so a replay passes the same pair to
        // showGift.
        NearbyViewImpl.SwitchToGiftScreenCommand command = new NearbyViewImpl.SwitchToGiftScreenCommand(gift, info);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showGift(gift, info);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showGiftGroup(GiftGroup group, OrganizationInfo info) {
        // The group and info go through the ViewListUpdater strategy, as with the other screen
        // commands.
        NearbyViewImpl.SwitchToGiftGroupScreenCommand command = new NearbyViewImpl.SwitchToGiftGroupScreenCommand(group, info);
        this.mViewCommands.beforeApply(command);
        if (!(mViews == null || mViews.isEmpty())) {
            Iterator iterator = this.mViews.iterator();

            while(iterator.hasNext()) {
                MarketingCampaignsView view = (MarketingCampaignsView)iterator.next();
                view.showGiftGroup(group, info);
            }

            this.mViewCommands.afterApply(command);
        }
    }

    /**
     * Tagged showOrganizationScreen, but call invokes openUrl, so this command is what replays
     * openUrl.
     */
    public class ShowOrganizationScreenCommand extends ViewCommand {
        public final String organizationId;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowOrganizationScreenCommand(String organizationId) {
            super("showOrganizationScreen", ViewListUpdater.class);
            this.organizationId = organizationId;
        }

        public void call(MarketingCampaignsView view) {
            view.openUrl(this.organizationId);
        }
    }

    public class ShowErrorWithRetryCommand extends ViewCommand {
        public final String message;
        /**
         * Holding the Kotlin callback in this field keeps whatever it captures reachable for as
         * long as the command object lives.
         */
        public final Function0<Unit> retryAction;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowErrorWithRetryCommand(String message, Function0<Unit> retryAction) {
            // With SkipStrategy the command is not stored, so call runs only if something applies
            // this object directly.
            super("showErrorWithRetry", SkipStrategy.class);
            this.message = message;
            this.retryAction = retryAction;
        }

        public void call(MarketingCampaignsView view) {
            view.showDialog(this.message, this.retryAction);
        }
    }

    public class ShowErrorCommand extends ViewCommand {
        public final String message;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowErrorCommand(String message) {
            // call forwards message to showTitle, so this field holds the title text despite its
            // name.
            super("showError", SkipStrategy.class);
            this.message = message;
        }

        public void call(MarketingCampaignsView view) {
            view.showTitle(this.message);
        }
    }

    public class DismissErrorCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        DismissErrorCommand() {
            // SkipStrategy again, and call invokes showProgress; only the tag carries the
            // dismissError name.
            super("dismissError", SkipStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.showProgress();
        }
    }

    public class ShowLoadingForNearOrganizationCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowLoadingForNearOrganizationCommand() {
            // AddToEndStrategy, so each hideProgress call adds one more entry that replays
            // hideProgress.
            super("showLoadingForNearOrganization", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.hideProgress();
        }
    }

    public class ShowErrorForNearOrganizationCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowErrorForNearOrganizationCommand() {
            // Appended on every call; replay calls showEmptyState.
            super("showErrorForNearOrganization", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.showEmptyState();
        }
    }

    public class ShowLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowLoadingCommand() {
            // Tagged showLoading, but replay calls refresh, and an entry is appended on every
            // call.
            super("showLoading", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.refresh();
        }
    }

    public class ShowNearOrganizationInfoCommand extends ViewCommand {
        public final NearestOrganizationInfoData organization;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowNearOrganizationInfoCommand(NearestOrganizationInfoData organization) {
            // The organization is held by reference for as long as this entry stays queued, which
            // under AddToEndStrategy lasts the whole life of the view state.
            super("showNearOrganizationInfo", AddToEndStrategy.class);
            this.organization = organization;
        }

        public void call(MarketingCampaignsView view) {
            view.showCampaignItem(this.organization);
        }
    }

    public class ShowHasNoPermissionAlertCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowHasNoPermissionAlertCommand() {
            // Appended on every call; call invokes hideEmptyState.
            super("showHasNoPermissionAlert", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.hideEmptyState();
        }
    }

    public class ShowHasNoLocationServicesAlertCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        ShowHasNoLocationServicesAlertCommand() {
            // Appended on every call; call invokes showRetry.
            super("showHasNoLocationServicesAlert", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.showRetry();
        }
    }

    public class RequestLocationPermissionCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        RequestLocationPermissionCommand() {
            // This command is one-shot: afterApply removes it once it has been delivered, and call
            // invokes hideRetry.
            super("requestLocationPermission", OneExecutionStateStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.hideRetry();
        }
    }

    public class NavigateToAppSettingsCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        NavigateToAppSettingsCommand() {
            super("navigateToAppSettings", OneExecutionStateStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.hideOnboarding();
        }
    }

    public class NavigateToPhoneSettingsCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        NavigateToPhoneSettingsCommand() {
            super("navigateToPhoneSettings", OneExecutionStateStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.showOnboarding();
        }
    }

    public class SwitchToGiftGroupScreenCommand extends ViewCommand {
        public final GiftGroup group;
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        SwitchToGiftGroupScreenCommand(GiftGroup group, OrganizationInfo info) {
            // The group and info are kept together so replay calls showGiftGroup with the same
            // pair; the strategy is ViewListUpdater.
            super("switchToGiftGroupScreen", ViewListUpdater.class);
            this.group = group;
            this.info = info;
        }

        public void call(MarketingCampaignsView view) {
            view.showGiftGroup(this.group, this.info);
        }
    }

    public class SwitchToGiftScreenCommand extends ViewCommand {
        public final Gift gift;
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        SwitchToGiftScreenCommand(Gift gift, OrganizationInfo info) {
            super("switchToGiftScreen", ViewListUpdater.class);
            this.gift = gift;
            this.info = info;
        }

        public void call(MarketingCampaignsView view) {
            view.showGift(this.gift, this.info);
        }
    }

    public class SwitchToMarketingCampaignScreenCommand extends ViewCommand {
        public final MarketingCampaign campaign;
        public final OrganizationInfo info;

        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        SwitchToMarketingCampaignScreenCommand(MarketingCampaign campaign, OrganizationInfo info) {
            // The campaign and info are stored together and passed unchanged to
            // showMarketingCampaign.
            super("switchToMarketingCampaignScreen", ViewListUpdater.class);
            this.campaign = campaign;
            this.info = info;
        }

        public void call(MarketingCampaignsView view) {
            view.showMarketingCampaign(this.campaign, this.info);
        }
    }


    public class HideLoadingCommand extends ViewCommand {
        @Override
        public void apply(MvpView view) {
            this.call((MarketingCampaignsView)view);
        }

        HideLoadingCommand() {
            // Tagged hideLoading, and replay calls close; an entry is appended on every call.
            super("hideLoading", AddToEndStrategy.class);
        }

        public void call(MarketingCampaignsView view) {
            view.close();
        }
    }
}
