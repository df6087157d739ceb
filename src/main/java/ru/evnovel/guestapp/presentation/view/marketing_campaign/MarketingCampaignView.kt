/*
 * Lists the calls a presenter makes on a single campaign screen. They cover drawing the campaign,
 * updating the favorite, invite and activation controls, showing errors, and moving to places,
 * sharing, promocode entry or closing.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.ShareLink
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.plazius.presentation.views.RootView

import ru.evnovel.guestapp.presentation.presenter.marketing_campaign.MarketingCampaignPresenter
import ru.evnovel.guestapp.ui_data.promocode.PromocodeCampaignListItem

interface MarketingCampaignView : RootView {

    /**
     * promocode is nullable, so an implementation must draw the content when no code is present.
     */
    fun showContent(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String?
    )

    /**
     * Receives the target state, not a request to flip the current one.
     */
    fun toggleFavorite(isFavorite: Boolean)

    fun switchToCampaignPlacesScreen(marketingCampaignId: String, organizationInfo: OrganizationInfo)

    fun navigateToSharing(shareLink: ShareLink)

    fun showError(text: String)

    /**
     * The state type belongs to MarketingCampaignPresenter, so this view depends on that
     * presenter's declarations.
     */
    fun setInviteButtonState(state: MarketingCampaignPresenter.InviteFriendButtonState)

    fun setActivateViewState(state: PromocodeCampaignListItem.State)

    fun switchToEnterPromocodeScreen(
        placeInfo: PromocodeCampaignPlaceInfo,
        placeId: String,
        campaignId: String
    )

    /**
     * campaignId is nullable, so implementations must handle a close that carries no id.
     */
    fun close(campaignId: String?)

}
