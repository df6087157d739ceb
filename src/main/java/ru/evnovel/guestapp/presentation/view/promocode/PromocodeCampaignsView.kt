/*
 * Declares the promocode campaigns screen's commands: setting the title from the code, applying a
 * list diff, error and activation messages, opening a marketing campaign, and leaving.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

interface PromocodeCampaignsView : RootView {

    fun initPromocodeTitle(promocode: String)

    fun updateCampaignsList(diff: DataDiffResult<out List<DisplayableItem>>)

    fun showError(errorMessage: String)

    fun showCampaignActivatedNotification()

    /**
     * orderId may be null, while the campaign, organization info and promocode are all required.
     */
    fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String,
        orderId: String?
    )

    fun leaveScreen()

}
