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
     * The organization name travels separately from the title and message, so the view can place
     * it on its own.
     */
    fun showUnavailableCampaign(title: String, message: String, buttonText: String, showButton: Boolean, organizationName: String)

    fun switchToMainActivity()

    fun switchToPlacesWhereCampaignAvailableScreen()

    fun showInvalidLinkError(title: String, message: String)

    fun showButton()

    fun showButtonLoading()

    fun showStub()
}
