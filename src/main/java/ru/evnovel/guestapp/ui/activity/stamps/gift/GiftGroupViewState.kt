/*
 * Implements GiftGroupView as a command queue for Moxy: each call is wrapped in a command,
 * recorded, passed to every attached view, then reported back to the queue. Both commands use
 * OneExecutionStateStrategy, so a command is delivered once and then dropped rather than replayed
 * on every later attach.
 */
package ru.evnovel.guestapp.ui.activity.stamps.gift

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.core.model.gift.Gift

open class `GiftGroupView$$State` : MvpViewState<GiftGroupView>(), GiftGroupView {
    /**
     * Keeps the list so a queued call can be applied to a view that attaches later.
     */
    open inner class ShowGiftsCommand internal constructor(@JvmField val gifts: List<DisplayableItem>) :
            ViewCommand<GiftGroupView>("showGifts", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftGroupView) {
            view.showGifts(gifts)
        }
    }

    open inner class SwitchToGiftScreenCommand internal constructor(
            @JvmField val gift: Gift,
            @JvmField val organizationInfo: OrganizationInfo
    ) :
            ViewCommand<GiftGroupView>("switchToGiftScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: GiftGroupView) {
            view.switchToGiftScreen(gift, organizationInfo)
        }
    }

    override fun showGifts(gifts: List<DisplayableItem>) {
        val command = ShowGiftsCommand(gifts)
        // Recorded first so views attached later can still receive the command
        mViewCommands.beforeApply(command)

        // Returning before afterApply leaves the command queued, so the first view to attach still
        // receives it.
        if (mViews.isNullOrEmpty()) return
        mViews.forEach { view ->
            view.showGifts(gifts)
        }

        // Under the one-execution strategy this removes the delivered command, so views attaching
        // afterwards don't see it again.
        mViewCommands.afterApply(command)
    }

    override fun switchToGiftScreen(gift: Gift, organizationInfo: OrganizationInfo) {
        val command = SwitchToGiftScreenCommand(gift, organizationInfo)
        // Same record, deliver, then release sequence as showGifts, with the same early return
        // when no view is attached.
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) return
        mViews.forEach { view ->
            view.switchToGiftScreen(gift, organizationInfo)
        }

        mViewCommands.afterApply(command)
    }
}
