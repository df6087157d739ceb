/*
 * Declares the commands the feed screen accepts as a Moxy MvpView. They switch between the loaded,
 * stub and loading states, fill or empty the nearby campaigns and organizations, show or hide the
 * location dialogs, alerts and permission request, open the settings screens, and drive coaching
 * and the organization and promocode screens. None of the methods names a state strategy, so each
 * one uses the default strategy of its view state.
 */
package com.redmadrobot.evnovel.presentation.feed

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.FeedCampaignAdapterItem
import com.redmadrobot.evnovel.model.FeedPagerAdapterItemNear
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe

/**
 * The feed screen: campaigns and organizations near the user, location alerts and coaching.
 */
interface FeedView : MvpView {
    fun showLoadedState()
    fun showStubState()
    fun updateNearCampaigns(
        campaigns: List<FeedCampaignAdapterItem>,
        campaignsUniqueList: List<MarketingCampaignWithOrganizationSafe>,
        userName: String,
        isSuccess: Boolean
    )
    fun showEmptyNearCampaigns(isSuccess: Boolean)
    fun showUnsuccessNearCampaigns()
    fun updateNearOrganizations(organizations: List<FeedPagerAdapterItemNear>)
    fun showEmptyNearOrganizations(isSuccess: Boolean)
    fun showEnableAppLocationDialog(dialogKey: Int)
    fun showEnableDeviceLocationDialog(dialogKey: Int)
    fun requestLocationPermission(userRequest: Boolean)
    fun showUnsuccessNearOrganizations()
    fun showHasNoPermissionAlert()
    fun showHasNoLocationServicesAlert()
    fun hideNoLocationAlert()
    fun showLoading()
    fun navigateToPhoneSettings()
    fun navigateToAppSettings()
    fun showFeedCoachView()
    fun stopCoaching()
    fun showAllOrganizationsScreen()
    fun switchToEnterPromocodeScreen()
}
