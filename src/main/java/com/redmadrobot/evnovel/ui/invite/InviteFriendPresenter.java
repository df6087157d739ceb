/*
 * Relays every CampaignView call to the views now attached and records it as a command, so that
 * views attaching later can be brought to the same state. Each public method builds an inner
 * command holding its arguments and hands it to mViewCommands.beforeApply, which lets the
 * command's strategy queue it. It then calls the same method on each attached view. With no view
 * attached, the method returns right after queuing and skips afterApply, so the command waits for
 * replay. When the queue is replayed, each command's apply casts the target view and re-sends the
 * stored arguments through dispatchTo.
 */
package com.redmadrobot.evnovel.ui.invite;

import android.text.SpannableString;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe;
import com.redmadrobot.evnovel.model.app.ShareLink;

/**
 * Extends MvpViewState and also implements CampaignView, so a presenter can call it exactly as it
 * would a view. Each call is both delivered to the views in mViews and kept in mViewCommands for
 * replay.
 */
public class InviteFriendPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<CampaignView> implements CampaignView {
    /**
     * Records one close call. The string passed to super is the command's tag, and the second
     * argument picks ViewListUpdater as the strategy that decides where the command sits in the
     * queue.
     */
    public class close_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Final, so a command waiting in the queue re-sends exactly the flag it was created with.
         */
        public final boolean closing;

        close_command(boolean closing) {

            super("close", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
            this.closing = closing;
        }

        @Override
        public void apply(MvpView view) {
            // The cast assumes every view attached to this state is a CampaignView; any other
            // MvpView would raise ClassCastException here during replay.
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.close(this.closing);
        }

    }

    @Override
    public void close(boolean closing) {

        close_command command = new close_command(closing);
        // Queuing comes before delivery, so the command is recorded even when no view is attached
        // yet.
        mViewCommands.beforeApply(command);
        // With no attached views the method stops here and never reaches afterApply, leaving the
        // command wherever beforeApply placed it for later replay.
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.close(closing);

        // Runs only after every attached view has received the call, letting the strategy adjust
        // the queue now that delivery is complete.
        mViewCommands.afterApply(command);
    }

    public class navigateToCampaignInfo_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Held by reference: the constructor stores the caller's object, so replay hands views the
         * same instance the live call used.
         */
        public final MarketingCampaignWithOrganizationSafe campaignInfo;

        navigateToCampaignInfo_command(MarketingCampaignWithOrganizationSafe campaignInfo) {

            super("navigateToCampaignInfo", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
            this.campaignInfo = campaignInfo;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.navigateToCampaignInfo(this.campaignInfo);
        }

    }

    @Override
    public void navigateToCampaignInfo(MarketingCampaignWithOrganizationSafe campaignInfo) {

        navigateToCampaignInfo_command command = new navigateToCampaignInfo_command(campaignInfo);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.navigateToCampaignInfo(campaignInfo);

        mViewCommands.afterApply(command);
    }

    public class navigateToSharing_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Share link kept for replay; this command uses the same ViewListUpdater strategy as close
         * and navigateToCampaignInfo.
         */
        public final ShareLink shareLink;

        navigateToSharing_command(ShareLink shareLink) {

            super("navigateToSharing", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
            this.shareLink = shareLink;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.navigateToSharing(this.shareLink);
        }

    }

    @Override
    public void navigateToSharing(ShareLink shareLink) {

        navigateToSharing_command command = new navigateToSharing_command(shareLink);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.navigateToSharing(shareLink);

        mViewCommands.afterApply(command);
    }

    public class showContentSecondEntrance_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Carries no arguments, so replay just calls showContentSecondEntrance again.
         */
        showContentSecondEntrance_command() {

            // Uses the com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy strategy, unlike the navigation commands above, so repeated
            // content and error commands are kept or dropped by a different rule.
            super("showContentSecondEntrance", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.showContentSecondEntrance();
        }

    }

    @Override
    public void showContentSecondEntrance() {

        showContentSecondEntrance_command command = new showContentSecondEntrance_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.showContentSecondEntrance();

        mViewCommands.afterApply(command);
    }

    public class showContentFirstEntrance_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * A SpannableString is stored by reference and its spans can still be changed, so a replay
         * shows the spans as they are at replay time, not as they were when queued.
         */
        public final SpannableString message;
        public final String buttonText;
        public final String linkText;
        public final boolean highlighted;

        showContentFirstEntrance_command(SpannableString message, String buttonText, String linkText, boolean highlighted) {

            // Under AddToEndSingleStrategy, a second showContentFirstEntrance removes the first
            // from the queue and goes to the end. Replay therefore shows only the latest message,
            // button text, link text and highlight flag.
            super("showContentFirstEntrance", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
            this.buttonText = buttonText;
            this.linkText = linkText;
            this.highlighted = highlighted;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.showContentFirstEntrance(this.message, this.buttonText, this.linkText, this.highlighted);
        }

    }

    @Override
    public void showContentFirstEntrance(SpannableString message, String buttonText, String linkText, boolean highlighted) {

        showContentFirstEntrance_command command = new showContentFirstEntrance_command(message, buttonText, linkText, highlighted);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.showContentFirstEntrance(message, buttonText, linkText, highlighted);

        mViewCommands.afterApply(command);
    }

    public class showError_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        public final String errorMessage;

        showError_command(String errorMessage) {

            // Because of AddToEndSingleStrategy, only the newest showError command stays queued;
            // two errors in a row replay as just the second message.
            super("showError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.showError(this.errorMessage);
        }

    }

    @Override
    public void showError(String errorMessage) {

        showError_command command = new showError_command(errorMessage);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.showError(errorMessage);

        mViewCommands.afterApply(command);
    }

    public class showInviteFriendButtonLoading_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        showInviteFriendButtonLoading_command() {

            // No-argument command for the button loading state. It uses the same
            // AddToEndSingleStrategy, so repeated calls collapse to one queued entry.
            super("showInviteFriendButtonLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.showInviteFriendButtonLoading();
        }

    }

    @Override
    public void showInviteFriendButtonLoading() {

        showInviteFriendButtonLoading_command command = new showInviteFriendButtonLoading_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.showInviteFriendButtonLoading();

        mViewCommands.afterApply(command);
    }

    public class showSecondButton_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        showSecondButton_command() {

            super("showSecondButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((CampaignView) view);
        }

        public void dispatchTo(CampaignView view) {
            view.showSecondButton();
        }

    }

    @Override
    public void showSecondButton() {

        showSecondButton_command command = new showSecondButton_command();
        mViewCommands.beforeApply(command);
        // The null check guards mViews before the loop; without it, a state with no view set yet
        // would throw NullPointerException when iterating.
        if (mViews == null || mViews.isEmpty()) return;

        for (CampaignView view : mViews)
            view.showSecondButton();

        mViewCommands.afterApply(command);
    }


}
