/*
 * Gift campaign screen contract: a presenter binds the place name, description, dates and
 * condition as text, fills the gift grid, and routes to the all-filials or progress-gift screens.
 */
package com.redmadrobot.plazius.presentation.giftcampaign

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.presentation.views.RootView

interface GiftView : RootView {

    fun bindCampaignPlaceName(campaignPlace: String)

    fun bindGiftDescription(description: String)

    fun bindCampaignDatesInfo(dateInfo: String)

    /**
     * The condition is nullable, so an implementation must handle a campaign that has none.
     */
    fun bindGiftReceivingCondition(giftReceivingCondition: String?)

    /**
     * campaignId is an Int here but a String in switchToAllFilialsScreen, so callers convert
     * between the two.
     */
    fun bindGiftGrid(gifts: List<GiftSettings>, campaignId: Int, campaignPlace: String)

    fun switchToAllFilialsScreen(campaignId: String, organizationInfo: OrganizationInfo)

    fun switchToProgressGiftScreen(orderNumber: Int, gift: GiftSettings, organizationInfo: OrganizationInfo)

    fun renderAllFilialsButton()
}
