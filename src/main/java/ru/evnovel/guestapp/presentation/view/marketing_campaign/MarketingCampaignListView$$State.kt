/*
 * Passes presenter calls to any attached campaign list screens and keeps a history of them. Each
 * call is wrapped in a command that holds its arguments, so a view that attaches later can be
 * brought up to date by running apply on the stored commands. Every method works in the same
 * order: it builds the command, calls beforeApply, stops if no view is attached, calls the same
 * method on each view, and then calls afterApply.
 */
package ru.evnovel.guestapp.presentation.view.marketing_campaign

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `MarketingCampaignListView$$State` : MvpViewState<MarketingCampaignListView>(), MarketingCampaignListView {

    /**
     * Uses the SingleStateStrategy strategy, which decides how this command is kept in the history and replayed to
     * views that attach later.
     */
    inner class ShowContentCommand(
        @JvmField val marketingCampaigns: List<MarketingCampaign>,
        @JvmField val organizationInfo: OrganizationInfo
    ) : ViewCommand<MarketingCampaignListView>(
        "showContent", SingleStateStrategy::class.java
    ) {
        /**
         * Runs the stored call again with the captured arguments on the view the history passes
         * in. The live path in showContent below calls the views directly instead.
         */
        override fun apply(view: MarketingCampaignListView) {
            view.showContent(marketingCampaigns, organizationInfo)
        }
    }

    /**
     * Has no arguments, so each instance is the same. Under SingleStateStrategy a later showEmpty
     * replaces an earlier recorded showContent, and the reverse also holds.
     */
    inner class ShowEmptyCommand : ViewCommand<MarketingCampaignListView>(
        "showEmpty", SingleStateStrategy::class.java
    ) {
        override fun apply(view: MarketingCampaignListView) {
            view.showEmpty()
        }
    }

    /**
     * ViewListUpdater is the strategy for navigation here, unlike the SingleStateStrategy strategy used by the
     * content commands.
     */
    inner class SwitchToMarketingCampaignScreenCommand(
        @JvmField val marketingCampaign: MarketingCampaign,
        @JvmField val organizationInfo: OrganizationInfo
    ) : ViewCommand<MarketingCampaignListView>(
        "switchToMarketingCampaignScreen", ViewListUpdater::class.java
    ) {
        override fun apply(view: MarketingCampaignListView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
    }

    override fun showContent(
        marketingCampaigns: List<MarketingCampaign>,
        organizationInfo: OrganizationInfo
    ) {
        val command = ShowContentCommand(
            marketingCampaigns, organizationInfo
        )
        // This is recorded before the early return below, so the command enters the history even
        // with no view attached. In that case afterApply is never reached.
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        // Views get the call with the original arguments rather than through command.apply. The
        // call a view receives is the same either way.
        for (view in mViews) {
            view.showContent(marketingCampaigns, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        val command = SwitchToMarketingCampaignScreenCommand(
            marketingCampaign, organizationInfo
        )
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }
}
