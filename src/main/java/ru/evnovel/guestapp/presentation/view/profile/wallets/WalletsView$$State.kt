/*
 * Queues and relays WalletsView calls. Each method wraps its arguments in an inner command, passes
 * it to mViewCommands.beforeApply, calls every view in mViews, and then calls afterApply. When no
 * view is attached, the method returns early and the command waits in the queue for replay.
 * showData and showStub use AddToEndStrategy, while onPlaceDetailsClicked uses ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.profile.wallets

import androidx.recyclerview.widget.DiffUtil
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `WalletsView$$State`
    : MvpViewState<WalletsView>(), WalletsView {

    // ShowDataCommand stores both the list and the DiffUtil.DiffResult passed with it, so a view
    // that attaches later receives that same pair unchanged on replay.
    override fun showData(data: List<DisplayableItem>, diffResult: DiffUtil.DiffResult) {
        val command = ShowDataCommand(data, diffResult)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showData(data, diffResult)
        }
        mViewCommands.afterApply(command)
    }

    override fun showStub() {
        val command = ShowStubCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showStub()
        }
        mViewCommands.afterApply(command)
    }

    // Despite its on-prefixed name, this is a view command like the others: the guid is passed to
    // each attached view and queued under ViewListUpdater.
    override fun onPlaceDetailsClicked(guid: String) {
        val command = OnPlaceDetailsClickedCommand(guid)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.onPlaceDetailsClicked(guid)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowDataCommand(
        val data: List<DisplayableItem>,
        val diffResult: DiffUtil.DiffResult
    ) : ViewCommand<WalletsView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: WalletsView) {
            view.showData(data, diffResult)
        }
    }

    inner class ShowStubCommand
        : ViewCommand<WalletsView>("showStub", AddToEndStrategy::class.java) {
        override fun apply(view: WalletsView) {
            view.showStub()
        }
    }

    inner class OnPlaceDetailsClickedCommand(
        val guid: String
    ) : ViewCommand<WalletsView>("onPlaceDetailsClicked", ViewListUpdater::class.java) {
        override fun apply(view: WalletsView) {
            view.onPlaceDetailsClicked(guid)
        }
    }
}
