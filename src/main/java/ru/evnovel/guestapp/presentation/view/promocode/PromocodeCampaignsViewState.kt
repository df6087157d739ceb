/*
 * Implements PromocodeCampaignsView by wrapping each call in a command, passing it through the
 * command queue's strategy, relaying it to all attached views and then marking it applied. Title
 * and list updates use AddToEndSingleStrategy, so a view attaching later receives only the newest
 * of each. Errors, the activation notice, navigation and leaving use ViewListUpdater. A call made
 * with no view attached is still queued, but it skips afterApply.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

// Records each call as a command for views attached later and forwards it to the attached views.
class `PromocodeCampaignsView$$State` : MvpViewState<PromocodeCampaignsView>(), PromocodeCampaignsView {

    override fun initPromocodeTitle(promocode: String) {
        val viewCommand = InitPromocodeTitleCommand(promocode)
        // Queueing happens before the view check, so the title survives a period with no attached
        // view.
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.initPromocodeTitle(promocode)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Calling this twice with different codes leaves only the second InitPromocodeTitleCommand in
     * the queue.
     */
    inner class InitPromocodeTitleCommand internal constructor(@JvmField val promocode: String) : ViewCommand<PromocodeCampaignsView>("initPromocodeTitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.initPromocodeTitle(promocode)
        }
    }

    override fun updateCampaignsList(diff: DataDiffResult<out List<DisplayableItem>>) {
        val viewCommand = UpdateCampaignsListCommand(diff)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        // Each attached view receives the same diff object, which is passed on as is rather than
        // copied per view.
        for (view in mViews) {
            view.updateCampaignsList(diff)
        }
        // This is reached only when at least one view received the call, and it lets the strategy
        // act after delivery.
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only the newest diff is kept, so after calls with diff A and then diff B, a view attaching
     * later is given B alone.
     */
    inner class UpdateCampaignsListCommand internal constructor(@JvmField val diff: DataDiffResult<out List<DisplayableItem>>) : ViewCommand<PromocodeCampaignsView>("updateCampaignsList", AddToEndSingleStrategy::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.updateCampaignsList(diff)
        }
    }

    override fun showError(errorMessage: String) {
        val viewCommand = ShowErrorCommand(errorMessage)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(errorMessage)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Unlike the title and list commands, this one has its replay decided by ViewListUpdater.
     */
    inner class ShowErrorCommand internal constructor(@JvmField val errorMessage: String) : ViewCommand<PromocodeCampaignsView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.showError(errorMessage)
        }
    }

    override fun showCampaignActivatedNotification() {
        val viewCommand = ShowCampaignActivatedNotificationCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showCampaignActivatedNotification()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The command has no arguments, so every instance replays the same call, and its queue
     * handling comes from ViewListUpdater.
     */
    inner class ShowCampaignActivatedNotificationCommand internal constructor() : ViewCommand<PromocodeCampaignsView>("showCampaignActivatedNotification", ViewListUpdater::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.showCampaignActivatedNotification()
        }
    }

    override fun switchToMarketingCampaignScreen(
        marketingCampaign: MarketingCampaign,
        organizationInfo: OrganizationInfo,
        promocode: String,
        orderId: String?
    ) {
        // All four arguments, including a null orderId, are captured unchanged, so a replay makes
        // the same navigation call.
        val viewCommand = SwitchToMarketingCampaignScreenCommand(
            marketingCampaign, organizationInfo, promocode, orderId
        )
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToMarketingCampaignScreen(
                marketingCampaign, organizationInfo, promocode, orderId
            )
        }
        mViewCommands.afterApply(viewCommand)
    }

    inner class SwitchToMarketingCampaignScreenCommand internal constructor(
        @JvmField val marketingCampaign: MarketingCampaign,
        @JvmField val organizationInfo: OrganizationInfo,
        @JvmField val promocode: String,
        @JvmField val orderId: String?
    ) : ViewCommand<PromocodeCampaignsView>("switchToMarketingCampaignScreen", ViewListUpdater::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.switchToMarketingCampaignScreen(marketingCampaign, organizationInfo, promocode, orderId)
        }
    }

    /**
     * This one takes no arguments, unlike EnterPromocodeView.leaveScreen, so its command stores
     * nothing.
     */
    override fun leaveScreen() {
        val viewCommand = LeaveScreenCommand()
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.leaveScreen()
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Because it is an inner class, every queued LeaveScreenCommand keeps a reference to this
     * state object.
     */
    inner class LeaveScreenCommand internal constructor() : ViewCommand<PromocodeCampaignsView>("leaveScreen", ViewListUpdater::class.java) {
        override fun apply(view: PromocodeCampaignsView) {
            view.leaveScreen()
        }
    }

}
