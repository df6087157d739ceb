package com.redmadrobot.evnovel.presentation.feed;

import com.registry.i_2;
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem;
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear;
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe;
import com.redmadrobot.evnovel.strategy.ViewListUpdater;

import java.util.List;

// Records every command in mViewCommands and forwards it to the attached views.
public class FeedPresenter extends com.b.a.b.a_2<FeedView> implements FeedView {
    @Override
    public void showLoadedState() {
        final ShowLoadedStateCommand command = new ShowLoadedStateCommand();
        // Every method here follows the same order. mViewCommands.a is called before the view
        // check, and mViewCommands.b is called only after all attached views were called. With no
        // view attached, only a runs.
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showLoadedState();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showStubState() {
        final ShowStubStateCommand command = new ShowStubStateCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showStubState();
        }

        mViewCommands.b(command);
    }

    @Override
    public void updateNearCampaigns(final List<? extends FeedCampaignAdapterItem> campaigns, final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList, final String userName, final boolean isSuccess) {
        // The parameter isSuccess is stored in the command as isRequestSuccess. The lists and
        // userName are kept by reference, so later changes to them also affect what a replayed
        // command shows.
        final UpdateNearCampaignsCommand command = new UpdateNearCampaignsCommand(campaigns, campaignsUniqueList, userName, isSuccess);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.updateNearCampaigns(campaigns, campaignsUniqueList, userName, isSuccess);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showEmptyNearCampaigns(final boolean isSuccess) {
        final ShowEmptyNearCampaignsCommand command = new ShowEmptyNearCampaignsCommand(isSuccess);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEmptyNearCampaigns(isSuccess);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showUnsuccessNearCampaigns() {
        final ShowUnsuccessNearCampaignsCommand command = new ShowUnsuccessNearCampaignsCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showUnsuccessNearCampaigns();
        }

        mViewCommands.b(command);
    }

    @Override
    public void updateNearOrganizations(final List<? extends FeedPagerAdapterItemNear> organizations) {
        final UpdateNearOrganizationsCommand command = new UpdateNearOrganizationsCommand(organizations);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.updateNearOrganizations(organizations);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showEmptyNearOrganizations(final boolean isSuccess) {
        final ShowEmptyNearOrganizationsCommand command = new ShowEmptyNearOrganizationsCommand(isSuccess);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEmptyNearOrganizations(isSuccess);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showEnableAppLocationDialog(final int dialogKey) {
        // The parameter dialogKey is stored as requestCode in ShowEnableAppLocationCommand but as
        // dialogKey in ShowEnableDeviceLocationCommand. Both pass the same int through to the view
        // unchanged.
        final ShowEnableAppLocationCommand command = new ShowEnableAppLocationCommand(dialogKey);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEnableAppLocationDialog(dialogKey);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showEnableDeviceLocationDialog(final int dialogKey) {
        final ShowEnableDeviceLocationCommand command = new ShowEnableDeviceLocationCommand(dialogKey);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showEnableDeviceLocationDialog(dialogKey);
        }

        mViewCommands.b(command);
    }

    @Override
    public void requestLocationPermission(final boolean userRequest) {
        final RequestLocationPermissionCommand command = new RequestLocationPermissionCommand(userRequest);
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.requestLocationPermission(userRequest);
        }

        mViewCommands.b(command);
    }

    @Override
    public void showUnsuccessNearOrganizations() {
        final ShowUnsuccessNearOrganizationsCommand command = new ShowUnsuccessNearOrganizationsCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showUnsuccessNearOrganizations();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showHasNoPermissionAlert() {
        final ShowNoPermissionAlertCommand command = new ShowNoPermissionAlertCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showHasNoPermissionAlert();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showHasNoLocationServicesAlert() {
        final ShowNoLocationServicesAlertCommand command = new ShowNoLocationServicesAlertCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showHasNoLocationServicesAlert();
        }

        mViewCommands.b(command);
    }

    @Override
    public void hideNoLocationAlert() {
        final HideNoLocationAlertCommand command = new HideNoLocationAlertCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.hideNoLocationAlert();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showLoading() {
        final ShowLoadingCommand command = new ShowLoadingCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showLoading();
        }

        mViewCommands.b(command);
    }

    @Override
    public void navigateToPhoneSettings() {
        final NavigateToPhoneSettingsCommand command = new NavigateToPhoneSettingsCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.navigateToPhoneSettings();
        }

        mViewCommands.b(command);
    }

    @Override
    public void navigateToAppSettings() {
        final NavigateToAppSettingsCommand command = new NavigateToAppSettingsCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.navigateToAppSettings();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showFeedCoachView() {
        final ShowFeedCoachCommand command = new ShowFeedCoachCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showFeedCoachView();
        }

        mViewCommands.b(command);
    }

    @Override
    public void stopCoaching() {
        final StopCoachingCommand command = new StopCoachingCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.stopCoaching();
        }

        mViewCommands.b(command);
    }

    @Override
    public void showAllOrganizationsScreen() {
        final ShowAllOrganizationsCommand command = new ShowAllOrganizationsCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.showAllOrganizationsScreen();
        }

        mViewCommands.b(command);
    }

    @Override
    public void switchToEnterPromocodeScreen() {
        final SwitchToEnterPromocodeCommand command = new SwitchToEnterPromocodeCommand();
        mViewCommands.a(command);

        if (hasNotView()) {
            return;
        }

        for (final FeedView FeedView : mViews) {
            FeedView.switchToEnterPromocodeScreen();
        }

        mViewCommands.b(command);
    }

    public class SwitchToEnterPromocodeCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        SwitchToEnterPromocodeCommand() {
            // Only this command in FeedPresenter uses ViewListUpdater as its strategy class.
            super("switchToEnterPromocodeScreen", ViewListUpdater.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.switchToEnterPromocodeScreen();
        }
    }

    public class ShowAllOrganizationsCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowAllOrganizationsCommand() {
            // The navigation and dialog commands use com.b.a.b.a.d_2: showAllOrganizationsScreen,
            // both settings screens, the permission request and both location dialogs. The state
            // commands use com.b.a.b.a.a_2.
            super("showAllOrganizationsScreen", com.b.a.b.a.d_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showAllOrganizationsScreen();
        }
    }

    public class StopCoachingCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        StopCoachingCommand() {
            super("stopCoaching", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.stopCoaching();
        }
    }

    public class ShowFeedCoachCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowFeedCoachCommand() {
            super("showFeedCoachView", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showFeedCoachView();
        }
    }

    public class NavigateToAppSettingsCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        NavigateToAppSettingsCommand() {
            super("navigateToAppSettings", com.b.a.b.a.d_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.navigateToAppSettings();
        }
    }

    public class NavigateToPhoneSettingsCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        NavigateToPhoneSettingsCommand() {
            super("navigateToPhoneSettings", com.b.a.b.a.d_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.navigateToPhoneSettings();
        }
    }

    public class ShowLoadingCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowLoadingCommand() {
            super("showLoading", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showLoading();
        }
    }

    public class HideNoLocationAlertCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        HideNoLocationAlertCommand() {
            super("hideNoLocationAlert", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.hideNoLocationAlert();
        }
    }

    public class ShowNoLocationServicesAlertCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowNoLocationServicesAlertCommand() {
            // The tag matches the view method name showHasNoLocationServicesAlert, not the command
            // class name.
            super("showHasNoLocationServicesAlert", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showHasNoLocationServicesAlert();
        }
    }

    public class ShowNoPermissionAlertCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowNoPermissionAlertCommand() {
            super("showHasNoPermissionAlert", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showHasNoPermissionAlert();
        }
    }

    public class RequestLocationPermissionCommand extends com.b.a.b.b_2 {

        public final boolean userRequest;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        RequestLocationPermissionCommand(final boolean userRequest) {
            super("requestLocationPermission", com.b.a.b.a.d_2.class);
            this.userRequest = userRequest;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.requestLocationPermission(userRequest);
        }
    }

    public class ShowEnableDeviceLocationCommand extends com.b.a.b.b_2 {

        public final int dialogKey;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowEnableDeviceLocationCommand(final int dialogKey) {
            super("showEnableDeviceLocationDialog", com.b.a.b.a.d_2.class);
            this.dialogKey = dialogKey;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEnableDeviceLocationDialog(dialogKey);
        }
    }

    public class ShowEnableAppLocationCommand extends com.b.a.b.b_2 {

        /**
         * The field is named requestCode, but it holds the dialogKey passed to
         * showEnableAppLocationDialog.
         */
        public final int requestCode;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowEnableAppLocationCommand(final int requestCode) {
            super("showEnableAppLocationDialog", com.b.a.b.a.d_2.class);
            this.requestCode = requestCode;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEnableAppLocationDialog(requestCode);
        }
    }

    public class ShowUnsuccessNearOrganizationsCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowUnsuccessNearOrganizationsCommand() {
            // The tag "showUnsuccessRequestNearOrganizations" differs from the method name
            // showUnsuccessNearOrganizations. Code that matches by tag must use this string.
            super("showUnsuccessRequestNearOrganizations", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showUnsuccessNearOrganizations();
        }
    }

    public class ShowEmptyNearOrganizationsCommand extends com.b.a.b.b_2 {

        public final boolean isRequestSuccess;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowEmptyNearOrganizationsCommand(final boolean isRequestSuccess) {
            super("showEmptyNearOrganizations", com.b.a.b.a.a_2.class);
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEmptyNearOrganizations(isRequestSuccess);
        }
    }

    public class UpdateNearOrganizationsCommand extends com.b.a.b.b_2 {

        public final List<? extends FeedPagerAdapterItemNear> organizations;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        UpdateNearOrganizationsCommand(final List<? extends FeedPagerAdapterItemNear> organizations) {
            super("updateNearOrganizations", com.b.a.b.a.a_2.class);
            this.organizations = organizations;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.updateNearOrganizations(organizations);
        }
    }

    public class ShowUnsuccessNearCampaignsCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowUnsuccessNearCampaignsCommand() {
            // The tag "showUnsuccessRequestNearCampaigns" differs from the method name
            // showUnsuccessNearCampaigns.
            super("showUnsuccessRequestNearCampaigns", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showUnsuccessNearCampaigns();
        }
    }

    public class ShowEmptyNearCampaignsCommand extends com.b.a.b.b_2 {

        public final boolean isRequestSuccess;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowEmptyNearCampaignsCommand(final boolean isRequestSuccess) {
            super("showEmptyNearCampaigns", com.b.a.b.a.a_2.class);
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showEmptyNearCampaigns(isRequestSuccess);
        }
    }

    public class UpdateNearCampaignsCommand extends com.b.a.b.b_2 {

        public final List<? extends FeedCampaignAdapterItem>     campaigns;
        public final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList;
        public final String                                      userName;
        public final boolean                                     isRequestSuccess;

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        UpdateNearCampaignsCommand(final List<? extends FeedCampaignAdapterItem> campaigns, final List<MarketingCampaignWithOrganizationSafe> campaignsUniqueList, final String userName, final boolean isRequestSuccess) {
            super("updateNearCampaigns", com.b.a.b.a.a_2.class);
            this.campaigns = campaigns;
            this.campaignsUniqueList = campaignsUniqueList;
            this.userName = userName;
            this.isRequestSuccess = isRequestSuccess;
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.updateNearCampaigns(campaigns, campaignsUniqueList, userName, isRequestSuccess);
        }
    }

    public class ShowStubStateCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowStubStateCommand() {
            super("showStubState", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showStubState();
        }
    }

    public class ShowLoadedStateCommand extends com.b.a.b.b_2 {

        @Override
        public void apply(final i_2 view) {
            applyTo((FeedView) view);
        }

        ShowLoadedStateCommand() {
            super("showLoadedState", com.b.a.b.a.a_2.class);
        }

        public void applyTo(final FeedView FeedView) {
            FeedView.showLoadedState();
        }
    }
}
