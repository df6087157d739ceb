/*
 * Turns each CheckInTableView call into a command, hands it to mViewCommands so its strategy can
 * keep it, and forwards the call to all attached views. initViews uses AddToEndSingleStrategy, so
 * only the latest setup data is kept for replay. The three navigation calls use ViewListUpdater.
 * Each method calls beforeApply first and afterApply last, and skips afterApply when no view is
 * attached.
 */
package ru.evnovel.guestapp.presentation.view.checkin

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.ui_data.checkin.CheckInTableData

class `CheckInTableView$$State` : MvpViewState<CheckInTableView>(),
        CheckInTableView {

    /**
     * Holds the setup data so a view attached later can be rebuilt from the same CheckInTableData;
     * a newer initViews replaces it.
     */
    inner class InitViewsCommand(
            val checkInTableData: CheckInTableData
    ) : ViewCommand<CheckInTableView>(
            "initViews",
            AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: CheckInTableView) {
            view.initViews(checkInTableData)
        }
    }

    /**
     * Carries the parameters so apply can pass them on whenever the strategy replays the command.
     */
    inner class ShowOrderWaitingScreenCommand(
            val params: OrderWaitingParams
    ) : ViewCommand<CheckInTableView>(
            "showOrderWaitingScreen",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: CheckInTableView) {
            view.showOrderWaitingScreen(params)
        }
    }

    inner class ShowRpkCheckInScreenCommand(val organization: OrganizationCheckInInfo
    ) : ViewCommand<CheckInTableView>(
            "showRpkCheckInScreen",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: CheckInTableView) {
            view.showRpkCheckInScreen(organization)
        }
    }

    /**
     * Same shape as the Rpk command but routes to the cheque-code screen; both carry the
     * organization the view needs.
     */
    inner class ShowChequeCodeCheckInScreenCommand(
            val organization: OrganizationCheckInInfo
    ) : ViewCommand<CheckInTableView>(
            "showChequeCodeCheckInScreen",
            ViewListUpdater::class.java
    ) {

        override fun apply(view: CheckInTableView) {
            view.showChequeCodeCheckInScreen(organization)
        }
    }

    override fun initViews(data: CheckInTableData) {
        val cmd = InitViewsCommand(
                data
        )

        // Queued before the attached check, so setup data is kept even while no view exists.
        mViewCommands.beforeApply(cmd)

        // Returning here skips afterApply; only beforeApply has run for this command.
        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.initViews(data)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showOrderWaitingScreen(params: OrderWaitingParams) {
        val cmd = ShowOrderWaitingScreenCommand(
                params
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showOrderWaitingScreen(params)
        }

        mViewCommands.afterApply(cmd)
    }

    /**
     * The parameter is named info here while the command field is organization; both hold the same
     * object.
     */
    override fun showRpkCheckInScreen(info: OrganizationCheckInInfo) {
        val cmd = ShowRpkCheckInScreenCommand(
                info
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showRpkCheckInScreen(info)
        }

        mViewCommands.afterApply(cmd)
    }

    override fun showChequeCodeCheckInScreen(info: OrganizationCheckInInfo) {
        val cmd = ShowChequeCodeCheckInScreenCommand(
                info
        )

        mViewCommands.beforeApply(cmd)

        if (mViews.isNullOrEmpty()) {
            return
        }

        for (it in mViews) {
            it.showChequeCodeCheckInScreen(info)
        }

        mViewCommands.afterApply(cmd)
    }
}
