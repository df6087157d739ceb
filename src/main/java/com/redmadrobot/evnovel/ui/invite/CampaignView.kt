/*
 * Invite campaign screen contract. It shows error and loading states, first-entrance content with
 * a styled title and an optional button, and second-entrance content and button. It also closes
 * with a success flag and navigates to sharing or to campaign info.
 */
package com.redmadrobot.evnovel.ui.invite

import android.text.SpannableString
import com.redmadrobot.evnovel.model.app.MarketingCampaignWithOrganizationSafe
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.plazius.presentation.views.RootView

interface CampaignView : RootView{

    fun showError(message: String)

    fun showInviteFriendButtonLoading()

    fun navigateToSharing(shareLink: ShareLink)

    fun showContentFirstEntrance(title: SpannableString, description: String, buttonText: String, showButton: Boolean)

    fun showContentSecondEntrance()

    fun showSecondButton()

    fun close(isSuccess: Boolean)

    fun navigateToCampaignInfo(campaignWithOrganizationSafe: MarketingCampaignWithOrganizationSafe)

}
