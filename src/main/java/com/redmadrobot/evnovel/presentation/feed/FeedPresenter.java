/*
 * Acts as the view state for the feed screen: each FeedView call is wrapped in a ViewCommand,
 * handed to mViewCommands, and then delivered to every attached view. The queue that mViewCommands
 * keeps is what a view receives when it attaches later, replayed through each command's apply,
 * which casts to FeedView and calls applyTo. The strategy class given to each command's
 * constructor decides whether a call stays queued, replaces an earlier one of its class, or is
 * dropped once delivered. Commands keep their arguments in public final fields so a replay passes
 * the same values.
 */
package com.redmadrobot.evnovel.presentation.feed;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear;
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

// Records every command in mViewCommands and forwards it to the attached views.
public class FeedPresenter extends com.arellomobile.mvp.viewstate.MvpViewState<FeedView> implements FeedView {
    /**
     * The state commands such as this one use AddToEndSingleStrategy. Calling showLoadedState
     * twice leaves only one ShowLoadedStateCommand queued, at the position of the later call.
     */
    @Override
    public void showLoadedState() {
        // A new command object is built on each call even when no view is attached, because the
        // queue needs it to replay the call later.
        final ShowLoadedStateCommand command = new ShowLoadedStateCommand();
        // Every method here follows the same order. mViewCommands.beforeApply is called before the view
        // check, and mViewCommands.afterApply is called only after all attached views were called. With no
        // view attached, only a runs.
        mViewCommands.beforeApply(command);

        // A null mViews is treated the same as an empty one, so nothing is delivered and the
        // command only sits in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // The loop variable has the same name as the FeedView interface, so inside the loop body
        // FeedView refers to the current view instance, not the type.
        for (final FeedView FeedView : mViews) {
            FeedView.showLoadedState();
        }

        // Skipping this line for a OneExecutionStateStrategy command would leave it queued, and it
        // would run again on the next attach.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showStubState() {
        final ShowStubStateCommand command = new ShowStubStateCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showStubState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateNearCampaigns(final List<? extends FeedCampaignAdapterItem> campaigns, final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList, final String userName, final boolean isSuccess) {
        // All four arguments are captured at once. The two lists are stored by reference, so a
        // later change to either list by the caller is visible when the command is replayed.
        final UpdateNearCampaignsCommand command = new UpdateNearCampaignsCommand(campaigns, campaignsUniqueList, userName, isSuccess);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            // Attached views get the original arguments directly. The copies held in the command
            // are used only for replay.
            FeedView.updateNearCampaigns(campaigns, campaignsUniqueList, userName, isSuccess);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyNearCampaigns(final boolean isSuccess) {
        // The isSuccess argument ends up in the command's isRequestSuccess field and is passed
        // back unchanged on replay.
        final ShowEmptyNearCampaignsCommand command = new ShowEmptyNearCampaignsCommand(isSuccess);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEmptyNearCampaigns(isSuccess);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUnsuccessNearCampaigns() {
        // ShowUnsuccessNearCampaignsCommand and ShowEmptyNearCampaignsCommand are different
        // classes, so under AddToEndSingleStrategy one does not remove the other. Both can stay
        // queued and replay in their queue order.
        final ShowUnsuccessNearCampaignsCommand command = new ShowUnsuccessNearCampaignsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showUnsuccessNearCampaigns();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateNearOrganizations(final List<? extends FeedPagerAdapterItemNear> organizations) {
        // The organizations list is kept as the same object the caller passed, not a copy.
        final UpdateNearOrganizationsCommand command = new UpdateNearOrganizationsCommand(organizations);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.updateNearOrganizations(organizations);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptyNearOrganizations(final boolean isSuccess) {
        // If this is called twice, first with true and then with false, only the command holding
        // false stays queued.
        final ShowEmptyNearOrganizationsCommand command = new ShowEmptyNearOrganizationsCommand(isSuccess);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEmptyNearOrganizations(isSuccess);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEnableAppLocationDialog(final int dialogKey) {
        // dialogKey is stored as given and handed back on replay. This code does not check its
        // value.
        final ShowEnableAppLocationCommand command = new ShowEnableAppLocationCommand(dialogKey);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEnableAppLocationDialog(dialogKey);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEnableDeviceLocationDialog(final int dialogKey) {
        // This is a OneExecutionStateStrategy command. If no view is attached, it stays queued
        // until the next attach, runs once there, and is then removed.
        final ShowEnableDeviceLocationCommand command = new ShowEnableDeviceLocationCommand(dialogKey);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEnableDeviceLocationDialog(dialogKey);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void requestLocationPermission(final boolean userRequest) {
        // userRequest travels unchanged into RequestLocationPermissionCommand so that a delayed
        // delivery keeps the same flag.
        final RequestLocationPermissionCommand command = new RequestLocationPermissionCommand(userRequest);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.requestLocationPermission(userRequest);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUnsuccessNearOrganizations() {
        // This command's tag is "showUnsuccessRequestNearOrganizations", which is not the same as
        // the method name. The strategy matches queued commands by class, not by tag.
        final ShowUnsuccessNearOrganizationsCommand command = new ShowUnsuccessNearOrganizationsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showUnsuccessNearOrganizations();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showHasNoPermissionAlert() {
        // For example, with no view attached, showHasNoPermissionAlert followed by
        // hideNoLocationAlert queues both commands in that order. On attach the view shows the
        // alert and then hides it.
        final ShowNoPermissionAlertCommand command = new ShowNoPermissionAlertCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showHasNoPermissionAlert();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showHasNoLocationServicesAlert() {
        // This command is its own class, so it replaces only an earlier
        // ShowNoLocationServicesAlertCommand, not a queued permission alert or hide command.
        final ShowNoLocationServicesAlertCommand command = new ShowNoLocationServicesAlertCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showHasNoLocationServicesAlert();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideNoLocationAlert() {
        // Hiding does not take earlier show-alert commands out of the queue. The queue order alone
        // decides the final state a new view sees.
        final HideNoLocationAlertCommand command = new HideNoLocationAlertCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.hideNoLocationAlert();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // ShowLoadingCommand and ShowLoadedStateCommand are separate classes. After showLoading
        // and then showLoadedState, both are queued and replay in that order.
        final ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showLoading();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToPhoneSettings() {
        // Navigation is a OneExecutionStateStrategy command, so it is not delivered again once it
        // has reached a view.
        final NavigateToPhoneSettingsCommand command = new NavigateToPhoneSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.navigateToPhoneSettings();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void navigateToAppSettings() {
        // This works the same way as navigateToPhoneSettings but calls navigateToAppSettings on
        // each view.
        final NavigateToAppSettingsCommand command = new NavigateToAppSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.navigateToAppSettings();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFeedCoachView() {
        // For example, showFeedCoachView, then stopCoaching, then showFeedCoachView leaves the
        // queue as stop followed by show. The second show removes the first and is appended at the
        // end, so a new view ends in the coached state.
        final ShowFeedCoachCommand command = new ShowFeedCoachCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showFeedCoachView();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void stopCoaching() {
        // Only an earlier StopCoachingCommand is replaced here. Any queued ShowFeedCoachCommand
        // stays ahead of it.
        final StopCoachingCommand command = new StopCoachingCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.stopCoaching();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showAllOrganizationsScreen() {
        // This is delivered like the other navigation calls and is dropped from the queue after
        // reaching a view.
        final ShowAllOrganizationsCommand command = new ShowAllOrganizationsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showAllOrganizationsScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void switchToEnterPromocodeScreen() {
        // This is the only command in this presenter whose strategy is ViewListUpdater.
        final SwitchToEnterPromocodeCommand command = new SwitchToEnterPromocodeCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.switchToEnterPromocodeScreen();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * This command carries no data. Its queue behaviour comes from ViewListUpdater.
     */
    public class SwitchToEnterPromocodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            // The view state hands apply a plain MvpView. The cast assumes every view it holds is
            // a FeedView, and applyTo then does the call.
            applyTo((FeedView) view);
        }

        SwitchToEnterPromocodeCommand() {
            // The tag string "switchToEnterPromocodeScreen" matches the FeedView method it
            // replays.
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
        }

        /**
         * applyTo is public, so the command can also be run directly against a given FeedView
         * without going through apply.
         */
        public void applyTo(final FeedView FeedView) {
            FeedView.switchToEnterPromocodeScreen();
        }
    }

    public class ShowAllOrganizationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowAllOrganizationsCommand() {
            // The navigation and dialog commands use com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy: showAllOrganizationsScreen,
            // both settings screens, the permission request and both location dialogs. The state
            // commands use com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.
            super("showAllOrganizationsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showAllOrganizationsScreen();
        }
    }

    public class StopCoachingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        StopCoachingCommand() {
            super("stopCoaching", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.stopCoaching();
        }
    }

    public class ShowFeedCoachCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowFeedCoachCommand() {
            super("showFeedCoachView", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showFeedCoachView();
        }
    }

    public class NavigateToAppSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        NavigateToAppSettingsCommand() {
            super("navigateToAppSettings", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.navigateToAppSettings();
        }
    }

    public class NavigateToPhoneSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        NavigateToPhoneSettingsCommand() {
            super("navigateToPhoneSettings", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.navigateToPhoneSettings();
        }
    }

    public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowLoadingCommand() {
            super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showLoading();
        }
    }

    public class HideNoLocationAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        HideNoLocationAlertCommand() {
            super("hideNoLocationAlert", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.hideNoLocationAlert();
        }
    }

    public class ShowNoLocationServicesAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowNoLocationServicesAlertCommand() {
            super("showHasNoLocationServicesAlert", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showHasNoLocationServicesAlert();
        }
    }

    public class ShowNoPermissionAlertCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowNoPermissionAlertCommand() {
            super("showHasNoPermissionAlert", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showHasNoPermissionAlert();
        }
    }

    public class RequestLocationPermissionCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * The flag from the original call is kept so that a later replay requests permission with
         * the same value.
         */
        public final boolean userRequest;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        RequestLocationPermissionCommand(final boolean userRequest) {
            super("requestLocationPermission", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.userRequest = userRequest;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.requestLocationPermission(userRequest);
        }
    }

    public class ShowEnableDeviceLocationCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * The key is stored as an int and replayed without change.
         */
        public final int dialogKey;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowEnableDeviceLocationCommand(final int dialogKey) {
            super("showEnableDeviceLocationDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.dialogKey = dialogKey;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEnableDeviceLocationDialog(dialogKey);
        }
    }

    public class ShowEnableAppLocationCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * This holds the same kind of value as ShowEnableDeviceLocationCommand, but it is a
         * different class, so the two commands are queued independently.
         */
        public final int dialogKey;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowEnableAppLocationCommand(final int dialogKey) {
            super("showEnableAppLocationDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.dialogKey = dialogKey;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEnableAppLocationDialog(dialogKey);
        }
    }

    public class ShowUnsuccessNearOrganizationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowUnsuccessNearOrganizationsCommand() {
            super("showUnsuccessRequestNearOrganizations", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showUnsuccessNearOrganizations();
        }
    }

    public class ShowEmptyNearOrganizationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * The field name differs from the presenter's parameter isSuccess, but it holds that same
         * value.
         */
        public final boolean isRequestSuccess;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowEmptyNearOrganizationsCommand(final boolean isRequestSuccess) {
            super("showEmptyNearOrganizations", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEmptyNearOrganizations(isRequestSuccess);
        }
    }

    public class UpdateNearOrganizationsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * This is the caller's list itself, because the constructor only assigns the reference.
         */
        public final List<? extends FeedPagerAdapterItemNear> organizations;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        UpdateNearOrganizationsCommand(final List<? extends FeedPagerAdapterItemNear> organizations) {
            super("updateNearOrganizations", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.organizations = organizations;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.updateNearOrganizations(organizations);
        }
    }

    public class ShowUnsuccessNearCampaignsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowUnsuccessNearCampaignsCommand() {
            super("showUnsuccessRequestNearCampaigns", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showUnsuccessNearCampaigns();
        }
    }

    public class ShowEmptyNearCampaignsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * This holds the isSuccess value given to showEmptyNearCampaigns.
         */
        public final boolean isRequestSuccess;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowEmptyNearCampaignsCommand(final boolean isRequestSuccess) {
            super("showEmptyNearCampaigns", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEmptyNearCampaigns(isRequestSuccess);
        }
    }

    public class UpdateNearCampaignsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        /**
         * campaigns and campaignsUniqueList are both stored by reference, with no copy and no null
         * check.
         */
        public final List<? extends FeedCampaignAdapterItem>     campaigns;
        public final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList;
        /**
         * userName is passed back to updateNearCampaigns exactly as it was received.
         */
        public final String                                      userName;
        public final boolean                                     isRequestSuccess;

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        UpdateNearCampaignsCommand(final List<? extends FeedCampaignAdapterItem> campaigns, final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList, final String userName, final boolean isRequestSuccess) {
            super("updateNearCampaigns", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.campaigns = campaigns;
            this.campaignsUniqueList = campaignsUniqueList;
            this.userName = userName;
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            // The arguments are passed in the same order as the FeedView signature.
            // isRequestSuccess goes in the position of the isSuccess parameter.
            FeedView.updateNearCampaigns(campaigns, campaignsUniqueList, userName, isRequestSuccess);
        }
    }

    public class ShowStubStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowStubStateCommand() {
            super("showStubState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showStubState();
        }
    }

    public class ShowLoadedStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {

        @Override
        public void apply(final MvpView view) {
            applyTo((FeedView) view);
        }

        ShowLoadedStateCommand() {
            // The loaded state is an AddToEndSingleStrategy command, so the queue never holds more
            // than one ShowLoadedStateCommand.
            super("showLoadedState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showLoadedState();
        }
    }
}
