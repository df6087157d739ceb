/*
 * Records and replays view commands for an AbonementView, so that views attached later or
 * re-attached still get the latest abonement display. A call to showAbonement is wrapped in a
 * command, stored in the Moxy command queue, sent to every attached view and then marked as
 * applied. The AddToEndSingle strategy keeps only the newest showAbonement command, so a
 * re-attached view draws the current data once.
 */
package ru.evnovel.guestapp.ui.features.abonement

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class `AbonementView$$State` : MvpViewState<AbonementView>(), AbonementView {

    override fun showAbonement(
        title: String,
        stamps: List<DisplayableItem>,
        expireDates: String,
        termsOfUseUrl: String
    ) {
        // Keeps the command so it can be replayed to views attached later
        val showAbonementCommand = ShowAbonementCommand(title, stamps, expireDates, termsOfUseUrl)
        // Runs before any view is touched, so the command is queued even when no view is attached.
        mViewCommands.beforeApply(showAbonementCommand)

        // With no views the command stays queued and is replayed by apply when a view attaches.
        if (mViews.isNullOrEmpty()) return
        for (view in mViews) {
            view.showAbonement(title, stamps, expireDates, termsOfUseUrl)
        }
        mViewCommands.afterApply(showAbonementCommand)
    }

    inner class ShowAbonementCommand(
        @JvmField val title: String,
        @JvmField val stamps: List<DisplayableItem>,
        @JvmField val expirationDates: String,
        @JvmField val howToWork: String
    ) : ViewCommand<AbonementView>("showAbonement", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy::class.java) {
        /**
         * Replay path: passes the stored values in the same order as the direct call.
         */
        override fun apply(view: AbonementView) {
            view.showAbonement(title, stamps, expirationDates, howToWork)
        }

    }

}
