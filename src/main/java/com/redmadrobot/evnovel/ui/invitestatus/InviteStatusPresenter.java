/*
 * Relays every InviteView call for the invite status screen to the attached views and keeps a
 * replayable record of it in mViewCommands. The three navigation commands (switchToMainActivity,
 * switchToPlacesWhereCampaignAvailableScreen and navigateToSharing) are queued under the
 * ViewListUpdater strategy, and the remaining seven split between the two library strategies. Each
 * public method builds its command from the arguments and queues it through beforeApply. It
 * returns early when mViews is null or empty; otherwise it calls the matching method on each
 * attached view before afterApply. On replay, apply casts the target to InviteView and dispatchTo
 * re-issues the stored arguments.
 */
package com.redmadrobot.evnovel.ui.invitestatus;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.ShareLink;

/**
 * Same relay scheme as the campaign presenter: each InviteView call is queued first, then sent to
 * attached views, then passed to mViewCommands.afterApply once delivery is done.
 */
public class InviteStatusPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<InviteView> implements InviteView {
    /**
     * No-argument navigation command; the tag string and the ViewListUpdater strategy are all it
     * holds, so replay calls switchToMainActivity with nothing else.
     */
    public class switchToMainActivity_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        switchToMainActivity_command() {

            super("switchToMainActivity", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
        }

        @Override
        public void apply(MvpView view) {
            // On the replay path, a view attached to this state that is not an InviteView would
            // make this cast throw ClassCastException.
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.switchToMainActivity();
        }

    }

    @Override
    public void switchToMainActivity() {

        switchToMainActivity_command command = new switchToMainActivity_command();
        // Queued before the attached-view check, so a switch requested while no view is attached
        // is still recorded.
        mViewCommands.beforeApply(command);
        // An empty or null mViews ends the call here; the command then reaches a view only if and
        // when the queue is replayed.
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.switchToMainActivity();

        // Reached only after every attached view has switched, giving the strategy its chance to
        // update the queue after delivery.
        mViewCommands.afterApply(command);
    }

    public class switchToPlacesWhereCampaignAvailableScreen_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        switchToPlacesWhereCampaignAvailableScreen_command() {

            // Uses the same ViewListUpdater strategy as the other two navigation commands in this
            // class.
            super("switchToPlacesWhereCampaignAvailableScreen", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.switchToPlacesWhereCampaignAvailableScreen();
        }

    }

    @Override
    public void switchToPlacesWhereCampaignAvailableScreen() {

        switchToPlacesWhereCampaignAvailableScreen_command command = new switchToPlacesWhereCampaignAvailableScreen_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.switchToPlacesWhereCampaignAvailableScreen();

        mViewCommands.afterApply(command);
    }

    /**
     * Same tag and strategy as the campaign screen's sharing command, but a separate inner class
     * whose dispatchTo takes an InviteView.
     */
    public class navigateToSharing_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Stored by reference and final, so replay passes the very ShareLink instance given to the
         * live call.
         */
        public final ShareLink shareLink;

        navigateToSharing_command(ShareLink shareLink) {

            super("navigateToSharing", com.redmadrobot.evnovel.strategy.ViewListUpdater.class);
            this.shareLink = shareLink;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.navigateToSharing(this.shareLink);
        }

    }

    @Override
    public void navigateToSharing(ShareLink shareLink) {

        navigateToSharing_command command = new navigateToSharing_command(shareLink);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.navigateToSharing(shareLink);

        mViewCommands.afterApply(command);
    }

    public class showButton_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        showButton_command() {

            // showButton, showButtonLoading, showError and showStub use the OneExecutionStateStrategy strategy, while
            // showUnavailableCampaign, showInvalidLinkError and showSuccess use AddToEndSingleStrategy, so the two
            // groups are kept in the queue by different rules.
            super("showButton", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showButton();
        }

    }

    @Override
    public void showButton() {

        showButton_command command = new showButton_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showButton();

        // With OneExecutionStateStrategy, afterApply takes showButton out of the queue once the
        // attached views have run it, so a view that attaches later does not see it again. When
        // the early return skips this line, the command stays queued until a view receives it.
        mViewCommands.afterApply(command);
    }

    public class showButtonLoading_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        showButtonLoading_command() {

            // Loading state for the button; as a one-shot command under OneExecutionStateStrategy,
            // it is not kept as lasting state after delivery.
            super("showButtonLoading", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showButtonLoading();
        }

    }

    @Override
    public void showButtonLoading() {

        showButtonLoading_command command = new showButtonLoading_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showButtonLoading();

        mViewCommands.afterApply(command);
    }

    public class showError_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        public final String errorMessage;

        showError_command(String errorMessage) {

            // Error display uses OneExecutionStateStrategy here, whereas the invite screen queues its showError with
            // AddToEndSingleStrategy, so errors on these two screens are replayed by different rules.
            super("showError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            // The message is kept so that a command queued while no view is attached can still
            // show the error once a view picks it up.
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showError(this.errorMessage);
        }

    }

    @Override
    public void showError(String errorMessage) {

        showError_command command = new showError_command(errorMessage);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showError(errorMessage);

        mViewCommands.afterApply(command);
    }

    public class showStub_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        showStub_command() {

            // No fields, so every queued showStub command is identical and replay invokes showStub
            // with no arguments.
            super("showStub", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showStub();
        }

    }

    @Override
    public void showStub() {

        showStub_command command = new showStub_command();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showStub();

        mViewCommands.afterApply(command);
    }

    public class showUnavailableCampaign_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Five values shown on the unavailable-campaign screen, stored in the constructor's order
         * so that dispatchTo passes them back exactly as received.
         */
        public final String title;
        public final String subtitle;
        public final String details;
        /**
         * Copied as a primitive, so later changes by the caller cannot affect a queued command.
         */
        public final boolean organizationVisible;
        public final String buttonText;

        showUnavailableCampaign_command(String title, String subtitle, String details, boolean organizationVisible, String buttonText) {

            // AddToEndSingleStrategy removes any earlier showUnavailableCampaign from the queue
            // and appends this one, so after two calls replay shows only the second set of texts.
            super("showUnavailableCampaign", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.details = details;
            this.organizationVisible = organizationVisible;
            this.buttonText = buttonText;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showUnavailableCampaign(this.title, this.subtitle, this.details, this.organizationVisible, this.buttonText);
        }

    }

    @Override
    public void showUnavailableCampaign(String title, String subtitle, String details, boolean organizationVisible, String buttonText) {

        showUnavailableCampaign_command command = new showUnavailableCampaign_command(title, subtitle, details, organizationVisible, buttonText);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showUnavailableCampaign(title, subtitle, details, organizationVisible, buttonText);

        mViewCommands.afterApply(command);
    }

    public class showInvalidLinkError_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        public final String title;
        public final String message;

        showInvalidLinkError_command(String title, String message) {

            // Repeated invalid-link errors collapse the same way: only the newest title and
            // message pair survives in the queue.
            super("showInvalidLinkError", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showInvalidLinkError(this.title, this.message);
        }

    }

    @Override
    public void showInvalidLinkError(String title, String message) {

        showInvalidLinkError_command command = new showInvalidLinkError_command(title, message);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showInvalidLinkError(title, message);

        mViewCommands.afterApply(command);
    }

    public class showSuccess_command extends com.arellomobile.mvp.viewstate.ViewCommand {


        /**
         * Typed as CharSequence, so either a plain String or spanned text can be queued; the
         * reference is stored, not the characters.
         */
        public final CharSequence message;
        public final String title;
        public final String subtitle;
        public final boolean linkVisible;

        showSuccess_command(CharSequence message, String title, String subtitle, boolean linkVisible) {

            super("showSuccess", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
            this.title = title;
            this.subtitle = subtitle;
            this.linkVisible = linkVisible;
        }

        @Override
        public void apply(MvpView view) {
            dispatchTo((InviteView) view);
        }

        public void dispatchTo(InviteView view) {
            view.showSuccess(this.message, this.title, this.subtitle, this.linkVisible);
        }

    }

    @Override
    public void showSuccess(CharSequence message, String invitedText, String forText, boolean coin) {

        // Parameters map by position onto the command's fields: invitedText becomes title, forText
        // becomes subtitle and coin becomes linkVisible. For example, showSuccess(m, "X", "Y",
        // true) stores title "X", subtitle "Y" and linkVisible true, and replay sends them back in
        // that order.
        showSuccess_command command = new showSuccess_command(message, invitedText, forText, coin);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) return;

        for (InviteView view : mViews)
            view.showSuccess(message, invitedText, forText, coin);

        // Reached only when views were attached. Under AddToEndSingleStrategy the command remains
        // queued after delivery, so a view attaching later still sees the success screen.
        mViewCommands.afterApply(command);
    }
}
