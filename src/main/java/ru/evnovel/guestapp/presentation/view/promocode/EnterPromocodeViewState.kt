/*
 * Implements EnterPromocodeView as a queue-and-relay layer. Every method wraps its arguments in a
 * command, lets the command queue apply the command's strategy, forwards the call to each attached
 * view, then reports the command as applied. Loading state and place info use
 * AddToEndSingleStrategy, so only their latest values replay, while the snack, both screen
 * switches and leaving go through ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.promocode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaign
import com.redmadrobot.evnovel.model.app.promocode.PromocodeCampaignPlaceInfo
import com.redmadrobot.evnovel.strategy.ViewListUpdater

// Records each call as a command for views attached later and forwards it to the attached views.
class `EnterPromocodeView$$State` : MvpViewState<EnterPromocodeView>(), EnterPromocodeView {

    override fun setContentInfo(placeInfo: PromocodeCampaignPlaceInfo) {
        val viewCommand = SetContentInfoCommand(placeInfo)
        // The command is queued before the empty-view check, so place info set while no view is
        // attached is still delivered when one attaches.
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.setContentInfo(placeInfo)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * Only the last place info replays, because a second setContentInfo call removes the earlier
     * SetContentInfoCommand from the queue.
     */
    inner class SetContentInfoCommand internal constructor(@JvmField val placeInfo: PromocodeCampaignPlaceInfo) : ViewCommand<EnterPromocodeView>("setContentInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.setContentInfo(placeInfo)
        }
    }

    override fun toggleLoadingState(isLoadingState: Boolean) {
        val viewCommand = ToggleLoadingStateCommand(isLoadingState)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toggleLoadingState(isLoadingState)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * If the calls are true and then false, only the false command is left queued, so a view
     * attaching afterwards does not get the earlier true value.
     */
    inner class ToggleLoadingStateCommand internal constructor(@JvmField val isLoadingState: Boolean) : ViewCommand<EnterPromocodeView>("toggleLoadingState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.toggleLoadingState(isLoadingState)
        }
    }

    override fun showErrorSnack(errorMessage: String) {
        val viewCommand = ShowErrorSnackCommand(errorMessage)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showErrorSnack(errorMessage)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * This command is queued under ViewListUpdater, so whether the message replays for a later
     * view depends on that strategy rather than on latest-wins.
     */
    inner class ShowErrorSnackCommand internal constructor(@JvmField val errorMessage: String) : ViewCommand<EnterPromocodeView>("showErrorSnack", ViewListUpdater::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.showErrorSnack(errorMessage)
        }
    }

    override fun switchToPromocodeCampaignsScreen(promocode: String, campaigns: List<PromocodeCampaign>) {
        val viewCommand = SwitchToPromocodeCampaignsScreenCommand(promocode, campaigns)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPromocodeCampaignsScreen(promocode, campaigns)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The command holds both the code and the campaign list, so a replay makes the navigation call
     * with the same arguments.
     */
    inner class SwitchToPromocodeCampaignsScreenCommand internal constructor(@JvmField val promocode: String, @JvmField val campaigns: List<PromocodeCampaign>) : ViewCommand<EnterPromocodeView>("switchToPromocodeCampaignsScreen", ViewListUpdater::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.switchToPromocodeCampaignsScreen(promocode, campaigns)
        }
    }

    override fun switchToPromocodeErrorStubScreen(promocode: String, errorMessage: String) {
        val viewCommand = SwitchToPromocodeErrorStubScreenCommand(promocode, errorMessage)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPromocodeErrorStubScreen(promocode, errorMessage)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * The command carries the entered code along with the message, so the stub screen shown on
     * replay matches the attempt that produced the error.
     */
    inner class SwitchToPromocodeErrorStubScreenCommand internal constructor(@JvmField val promocode: String, @JvmField val errorMessage: String) : ViewCommand<EnterPromocodeView>("switchToPromocodeErrorStubScreen", ViewListUpdater::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.switchToPromocodeErrorStubScreen(promocode, errorMessage)
        }
    }

    /**
     * The override declares no default but inherits null from the interface, so callers that omit
     * the argument still pass null.
     */
    override fun leaveScreen(activatedCampaigns: List<String>?) {
        val viewCommand = LeaveScreenCommand(activatedCampaigns)
        mViewCommands.beforeApply(viewCommand)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.leaveScreen(activatedCampaigns)
        }
        mViewCommands.afterApply(viewCommand)
    }

    /**
     * A null list is stored and replayed as null; the command does not turn it into an empty list.
     */
    inner class LeaveScreenCommand internal constructor(@JvmField val activatedCampaigns: List<String>?) : ViewCommand<EnterPromocodeView>("leaveScreen", ViewListUpdater::class.java) {
        override fun apply(view: EnterPromocodeView) {
            view.leaveScreen(activatedCampaigns)
        }
    }

}
