/*
 * Mirrors bonus screen calls onto attached views and keeps them as Moxy commands for views that
 * attach later. Each method builds its command and hands it to beforeApply so the stored queue is
 * updated. It returns early if no view is attached; otherwise it calls the view method on each
 * attached view and then afterApply. All four commands use AddToEndSingleStrategy, so the stub,
 * loading and data commands do not displace one another: one of each kind can sit in the queue
 * together.
 */
package ru.evnovel.guestapp.presentation.view.places.wallet

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import ru.evnovel.guestapp.presentation.presenter.places.wallet.PromoBonusInfo

class `BonusesInfoView$$State` : MvpViewState<BonusesInfoView>(), BonusesInfoView {

    override fun showStub() {
        val command = ShowStubCommand()

        // Example trace: showStub, showLoading and showData(100, coupons) queue all three, and a
        // view attaching now replays them in that order, ending on the data. A later showLoading
        // removes the old loading command and appends itself, giving stub, data, loading.
        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showStub()
        }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowStubCommand :
        ViewCommand<BonusesInfoView>("showStub", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showStub()
        }
    }

    override fun showLoading() {
        val command = ShowLoadingCommand()

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showLoading()
        }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowLoadingCommand :
        ViewCommand<BonusesInfoView>("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showLoading()
        }
    }

    /**
     * balance and coupons are stored together in one command, so replay restores them as a pair
     * from the same call; a newer showData replaces both.
     */
    override fun showData(balance: Int, coupons: List<PromoBonusInfo>) {
        val command = ShowDataCommand(balance, coupons)

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.showData(balance, coupons)
        }

        this.mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(
        val balance: Int,
        val coupons: List<PromoBonusInfo>
    ) : ViewCommand<BonusesInfoView>("showData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.showData(balance, coupons)
        }
    }

    /**
     * The help flag is queued apart from the stub, loading and data commands, so its last value is
     * reapplied alongside whichever of those are replayed.
     */
    override fun toggleHelpVisibility(visible: Boolean) {
        val command = ToggleHelpVisibilityCommand(visible)

        this.mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (view in this.mViews) {
            view.toggleHelpVisibility(visible)
        }

        this.mViewCommands.afterApply(command)
    }

    inner class ToggleHelpVisibilityCommand(
        val visible: Boolean
    ) : ViewCommand<BonusesInfoView>("toggleHelpVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        override fun apply(view: BonusesInfoView) {
            view.toggleHelpVisibility(visible)
        }
    }
}
