package ru.evnovel.guestapp.presentation.view.feed

import com.b.a.b.a.e_2
import com.b.a.b.a_2
import com.b.a.b.b_2
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

/**
 * Uses the same order as the other states: hand-off to a, return early if detached, deliver to
 * each view, then hand-off to b.
 */
class `CampaignsListView$$State` : a_2<CampaignsListView>(),
    CampaignsListView {

    override fun showContent(data: DataDiffResult<out List<DisplayableItem>>) {
        val command = ShowContentCommand(data)
        // Runs before the attach check, so calls made while detached are still handed over.
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showContent(data)
        }
        mViewCommands.b(command)
    }

    /**
     * List state commands here all pass e_2, while error, navigation and title commands pass
     * ViewListUpdater.
     */
    inner class ShowContentCommand(val data: DataDiffResult<out List<DisplayableItem>>) :
        b_2<CampaignsListView>("showContent", e_2::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showContent(data)
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.b(command)
    }

    inner class ShowLoadingCommand :
        b_2<CampaignsListView>("showLoading", e_2::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showLoading()
        }
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.b(command)
    }

    inner class ShowStubCommand :
        b_2<CampaignsListView>("showStub", e_2::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showStub()
        }
    }

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.b(command)
    }

    inner class ShowEmptyCommand :
        b_2<CampaignsListView>("showEmpty", e_2::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showEmpty()
        }
    }

    override fun showError(message: String?) {
        val command = ShowErrorCommand(message)
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.b(command)
    }

    inner class ShowErrorCommand(val message: String?) :
        b_2<CampaignsListView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.showError(message)
        }
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo
    ) {
        // Both values are captured together, so a replayed navigation uses the same campaign and
        // organization.
        val command =
            SwitchToMarketingCampaignScreenCommand(marketingCampaign, organizationInfo)
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo)
        }
        mViewCommands.b(command)
    }

    /**
     * Holds the campaign and its organization for apply. Neither is copied.
     */
    inner class SwitchToMarketingCampaignScreenCommand(
        val marketingCampaign: MarketingCampaign,
        val organizationInfo: OrganizationInfo
    ) : b_2<CampaignsListView>("switchToMarketingCampaignScreen", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.switchToMarketingCampaignScreen(
                marketingCampaign,
                organizationInfo
            )
        }
    }

    override fun switchToSearchScreen() {
        val command = SwitchToSearchScreenCommand()
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.switchToSearchScreen()
        }
        mViewCommands.b(command)
    }

    inner class SwitchToSearchScreenCommand :
        b_2<CampaignsListView>("switchToSearchScreen", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.switchToSearchScreen()
        }
    }

    override fun setTitle(isLocationEnabled: Boolean) {
        val command = SetTitleCommand(isLocationEnabled)
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.setTitle(isLocationEnabled)
        }
        mViewCommands.b(command)
    }

    /**
     * The flag is captured at call time, so a later apply uses the value from the original call.
     */
    inner class SetTitleCommand(val isLocationEnabled: Boolean) :
        b_2<CampaignsListView>("setTitle", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.setTitle(isLocationEnabled)
        }
    }

    override fun hideTitle() {
        val command = HideTitleCommand()
        mViewCommands.a(command)

        if (hasNotView()) return
        for (view in mViews) {
            view.hideTitle()
        }
        // This is skipped when no view was attached, as in every other method.
        mViewCommands.b(command)

    }

    inner class HideTitleCommand : b_2<CampaignsListView>("hideTitle", ViewListUpdater::class.java) {
        override fun apply(view: CampaignsListView) {
            view.hideTitle()
        }
    }
}
