/*
 * Mirrors each CampaignView call to the attached views and keeps a replayable record of it. Each
 * interface method wraps its arguments in a nested command and hands it to
 * mViewCommands.beforeApply so the command's strategy can queue it. It then forwards the call to
 * every view in mViews and finishes with afterApply. A command's apply calls the same CampaignView
 * method again with the stored arguments. Commands are matched to methods by type, not by name:
 * showRetry uses ShowButtonLoadingCommand, showEmptyState uses HideButtonLoadingCommand, refresh
 * uses BindToolbarCommand and showPromocode uses ShowErrorCommand.
 */
package com.redmadrobot.evnovel.ui.campaigns;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.redmadrobot.plazius.model.app.OrganizationInfo;
import com.redmadrobot.evnovel.model.app.ShareLink;
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;
import com.redmadrobot.plazius.ui.campaigns.CampaignView;

/**
 * View state that records each call as a command and replays it to the attached campaign views.
 */
public class MarketingCampaignPresenter2 extends MvpViewState<CampaignView> implements CampaignView {

    /**
     * Under AddToEndSingleStrategy a new BindCampaignInfoCommand replaces any queued one of the
     * same class. For example, binding campaign A and then campaign B leaves only the B command
     * for a view that attaches later.
     */
    @Override
    public void showCampaign(MarketingCampaign campaign, OrganizationInfo info) {
        BindCampaignInfoCommand command = new BindCampaignInfoCommand(campaign, info);
        mViewCommands.beforeApply(command);
        // With no view attached the method returns here, after the command was queued but before
        // afterApply, so the strategy only sees the command as added, never as delivered.
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.showCampaign(campaign, info);
        }
        // Reached only when at least one view received the call, so the strategy acts after
        // delivery.
        mViewCommands.afterApply(command);
    }

    @Override
    public void refresh() {
        // refresh takes no arguments, so the command carries none, and replay simply calls refresh
        // again.
        BindToolbarCommand command = new BindToolbarCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.refresh();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToSharing(ShareLink shareLink) {
        // The ShareLink is stored in the command so that a replay passes the same object to
        // navigateToSharing.
        NavigateToSharingCommand command = new NavigateToSharingCommand(shareLink);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.navigateToSharing(shareLink);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showRetry() {
        // showRetry is recorded as a ShowButtonLoadingCommand whose apply calls showRetry, so a
        // replay repeats this exact method.
        ShowButtonLoadingCommand command = new ShowButtonLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.showRetry();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState is recorded as a HideButtonLoadingCommand whose apply calls
        // showEmptyState.
        HideButtonLoadingCommand command = new HideButtonLoadingCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.showEmptyState();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPromocode(String message) {
        // The message goes into a ShowErrorCommand, and a replay passes that same string back to
        // showPromocode.
        ShowErrorCommand command = new ShowErrorCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;
        for (CampaignView view : mViews) {
            view.showPromocode(message);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CampaignView> {

        /**
         * Stored as given; a null message is kept and replayed as null.
         */
        public final String message;

        ShowErrorCommand(String message) {
            // The error uses ViewListUpdater, not the AddToEndSingleStrategy strategy the loading and binding
            // commands share, so its replay handling differs from theirs.
            super("showError", ViewListUpdater.class);
            this.message = message;
        }

        @Override
        public void apply(CampaignView view) {
            view.showPromocode(message);
        }
    }

    /**
     * Shares AddToEndSingleStrategy with ShowButtonLoadingCommand, so whichever of the pair ran last is what a newly
     * attached view is given, following that strategy's rule.
     */
    public class HideButtonLoadingCommand extends ViewCommand<CampaignView> {
                HideButtonLoadingCommand() {
            // A parameterless command: apply takes no state from the call, so every queued
            // instance replays identically.
            super("hideButtonLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CampaignView view) {
            view.showEmptyState();
        }
    }

    public class ShowButtonLoadingCommand extends ViewCommand<CampaignView> {

                ShowButtonLoadingCommand() {
            super("showButtonLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CampaignView view) {
            view.showRetry();
        }
    }

    public class NavigateToSharingCommand extends ViewCommand<CampaignView> {

        public final ShareLink shareLink;

        NavigateToSharingCommand(ShareLink shareLink) {
            // Uses the same ViewListUpdater strategy as ShowErrorCommand, so sharing navigation is
            // queued under that rule rather than AddToEndSingleStrategy.
            super("navigateToSharing", ViewListUpdater.class);
            this.shareLink = shareLink;
        }

        @Override
        public void apply(CampaignView view) {
            view.navigateToSharing(shareLink);
        }
    }

    public class BindToolbarCommand extends ViewCommand<CampaignView> {

                BindToolbarCommand() {
            super("bindToolbar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CampaignView view) {
            view.refresh();
        }
    }

    public class BindCampaignInfoCommand extends ViewCommand<CampaignView> {

        public final MarketingCampaign campaign;
        /**
         * Holds the info argument of showCampaign; apply passes it back as the second argument
         * next to campaign.
         */
        public final OrganizationInfo organization;

                BindCampaignInfoCommand(MarketingCampaign campaign, OrganizationInfo organization) {
            super("bindCampaignInfo", AddToEndSingleStrategy.class);
            this.campaign = campaign;
            this.organization = organization;
        }

        @Override
        public void apply(CampaignView view) {
            view.showCampaign(campaign, organization);
        }
    }
}
