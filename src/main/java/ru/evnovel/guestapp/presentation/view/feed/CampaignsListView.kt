/*
 * Declares the campaign list screen: diff-based content, loading, stub, empty and error states,
 * opening a campaign with its organization info, opening search, and setting or hiding the title.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

interface CampaignsListView : RootView {

    /**
     * Content arrives as a DataDiffResult, as in BaseListListView.
     */
    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)

    fun showLoading()

    fun showStub()

    fun showEmpty()

    /**
     * The error message may be null.
     */
    fun showError(message: String?)

    fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    )

    // SEARCH
    fun switchToSearchScreen()

    // APP BAR
    fun setTitle(isLocationEnabled: Boolean)

    fun hideTitle()
}
