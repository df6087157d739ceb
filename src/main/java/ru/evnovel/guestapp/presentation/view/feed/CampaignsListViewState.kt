/*
 * Queues each CampaignsListView call as a command in mViewCommands and forwards it to every view
 * in mViews. Every override builds its command, passes it to beforeApply, returns if no view is
 * attached, calls each view, then passes the command to afterApply. Each inner command keeps the
 * call's arguments as fields, and its apply repeats the call on one view, which lets a queued call
 * reach a view that attaches later.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

class `CampaignsListView$$State` : MvpViewState<CampaignsListView>(),
    CampaignsListView {

    /**
     * SingleStateStrategy clears the queue before adding this command, so showContent discards any
     * queued loading, stub, empty, title or error command.
     */
    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        val command = ShowContentCommand(data)
        mViewCommands.beforeApply(command)

        // With no views attached, the command stays queued from beforeApply and afterApply is
        // skipped.
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * List state commands here all pass SingleStateStrategy, while error, navigation and title commands pass
     * ViewListUpdater.
     */
    inner class ShowContentCommand(val data: DataDiffResult<out List<DisplayableItem>>) :
        ViewCommand<CampaignsListView>("showContent", SingleStateStrategy::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showContent(data)
        }
    }

    /**
     * Calling showContent and then showLoading leaves only the loading command to replay.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<CampaignsListView>("showLoading", SingleStateStrategy::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showLoading()
        }
    }

    /**
     * A stub likewise replaces everything queued, including a content diff.
     */
    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowStubCommand :
        ViewCommand<CampaignsListView>("showStub", SingleStateStrategy::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showStub()
        }
    }

    /**
     * The empty state also clears the queue, so at most one of content, loading, stub or empty
     * stays queued at any time.
     */
    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowEmptyCommand :
        ViewCommand<CampaignsListView>("showEmpty", SingleStateStrategy::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showEmpty()
        }
    }

    /**
     * message may be null, and it is passed to the views and stored in the command as it is.
     */
    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val message: String?) :
        ViewCommand<CampaignsListView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showError(message)
        }
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        // Both arguments go into one command, so a replay gets the same pair of campaign and
        // organization info.
        val command =
            SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
        mViewCommands.afterApply(command)
    }

    inner class SwitchToMarketingCampaignScreenCommand(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) : ViewCommand<CampaignsListView>("switchToMarketingCampaignScreen", ViewListUpdater::class.java) {
        /**
         * apply passes the two fields in the order that switchToMarketingCampaignScreen declares
         * them.
         */
        override fun apply(view: CampaignsListView) {
            view.switchToMarketingCampaignScreen(
                marketingCampaign,
                organizationInfo
            )
        }
    }

    /**
     * Takes no arguments, so the command carries no data, only the call itself.
     */
    override fun switchToSearchScreen() {
        val command = SwitchToSearchScreenCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.switchToSearchScreen()
        }
        mViewCommands.afterApply(command)
    }

    inner class SwitchToSearchScreenCommand :
        ViewCommand<CampaignsListView>("switchToSearchScreen", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.switchToSearchScreen()
        }
    }

    /**
     * The flag is stored in SetTitleCommand, so a replay repeats the same true or false value.
     */
    override fun setTitle(isLocationEnabled: Boolean) {
        val command = SetTitleCommand(isLocationEnabled)
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.setTitle(isLocationEnabled)
        }
        mViewCommands.afterApply(command)
    }

    inner class SetTitleCommand(val isLocationEnabled: Boolean) :
        ViewCommand<CampaignsListView>("setTitle", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.setTitle(isLocationEnabled)
        }
    }

    /**
     * hideTitle and setTitle are separate command classes that pass the same strategy class.
     */
    override fun hideTitle() {
        val command = HideTitleCommand()
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.hideTitle()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * apply calls hideTitle with nothing stored, like the search command.
     */
    inner class HideTitleCommand : ViewCommand<CampaignsListView>("hideTitle", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.hideTitle()
        }
    }
}
