package com.redmadrobot.evnovel.ui.invitestatus

import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.plazius.presentation.views.RootView

/**
 * Screen contract for an invite's status: success, unavailable campaign, invalid link, or a stub.
 */
interface InviteView : RootView{

    fun showError(message: String)

    fun navigateToSharing(shareLink: ShareLink)

    /**
     * The title is a CharSequence so styled text can pass through. The button depends on
     * showButton.
     */
    fun showSuccess(title: CharSequence, message: String, buttonText: String, showButton: Boolean)

    /**
     * The image is optional; iconAvailable tells whether the user may still invite to the campaign
     * with campaignId.
     */
    fun showUnavailableCampaign(title: String, message: String, imageUrl: String?, iconAvailable: Boolean, campaignId: String)

    fun switchToMainActivity()

    fun switchToPlacesWhereCampaignAvailableScreen()

    fun showInvalidLinkError(title: String, message: String)

    fun showButton()

    fun showButtonLoading()

    fun showStub()
}
