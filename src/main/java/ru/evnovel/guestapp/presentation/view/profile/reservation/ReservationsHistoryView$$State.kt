/*
 * Records every ReservationsHistoryView call as a command object and relays it to each attached
 * view, so that a view attaching later can be brought up to date from the recorded queue. Each
 * interface method builds its command, passes it to mViewCommands.beforeApply, calls the same
 * method on every view in mViews, and then calls afterApply. The inner command classes hold the
 * call's arguments and repeat the call through apply. Loading, stub, empty, content and
 * cancel-toggle commands use AddToEndStrategy, while navigation, the actions call, messages and
 * errors use ViewListUpdater.
 */
package ru.evnovel.guestapp.presentation.view.profile.reservation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

/**
 * Implements the view interface itself, so a presenter calls this object as if it were the view,
 * and the call reaches real views only through the loop over mViews.
 */
class `ReservationsHistoryView$$State` :
    MvpViewState<ReservationsHistoryView>(),
    ReservationsHistoryView {

    /**
     * Every method below follows the same order: record the command, return early if no view is
     * attached, deliver the call to each view, then finish with afterApply.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        // beforeApply lets the command's strategy place it in the queue; with AddToEndStrategy it
        // is appended, so showLoading followed by showContent leaves both queued in that order.
        mViewCommands.beforeApply(command)
        // With no attached view the call exists only in the queue, and Moxy replays it when a view
        // attaches; the return also skips afterApply for this call.
        if (mViews.isNullOrEmpty()) {
            return
        }
        // Each attached view receives the same call with the same arguments.
        for (view in mViews) {
            view.showLoading()
        }
        // afterApply runs only after every view has handled the call, which lets the strategy
        // adjust the queue after delivery.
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

    override fun showEmpty() {
        val command = ShowEmptyCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showEmpty()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * ShowContentCommand keeps the list instance passed here rather than a copy, so any change
     * made to that list before a replay appears in the replayed call.
     */
    override fun showContent(items: List<AdapterItem<ReservationHistoryData>>) {
        val command = ShowContentCommand(items)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showContent(items)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Navigation is queued under ViewListUpdater rather than AddToEndStrategy, so that strategy
     * decides how long the command stays queued for replay.
     */
    override fun switchToSearchPlacesScreen() {
        val command = SwitchToSearchPlacesScreenCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToSearchPlacesScreen()
        }
        mViewCommands.afterApply(command)
    }

    override fun showReservationActions(item: Reservation) {
        val command = ShowReservationActionsCommand(item)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showReservationActions(item)
        }
        mViewCommands.afterApply(command)
    }

    override fun showReservationCanceledMessage() {
        val command = ShowReservationCanceledMessageCommand()
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showReservationCanceledMessage()
        }
        mViewCommands.afterApply(command)
    }

    override fun showReservationCancellationError(message: String) {
        val command = ShowReservationCancellationErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showReservationCancellationError(message)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The toggle uses AddToEndStrategy, so every call is queued; a call with true followed by one
     * with false replays in that order and ends with toggleReservationCancel(false).
     */
    override fun toggleReservationCancel(show: Boolean) {
        val command = ToggleReservationCancelCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.toggleReservationCancel(show)
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)
    }

    override fun switchToPlaceScreen(placeId: Long) {
        val command = SwitchToPlaceScreenCommand(placeId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToPlaceScreen(placeId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Both arguments travel together in one command, so a replay cannot pair a URL with a
     * different place id.
     */
    override fun switchToWebReservationScreen(reservationUrl: String, placeId: Long) {
        val command = SwitchToWebReservationScreenCommand(reservationUrl, placeId)
        mViewCommands.beforeApply(command)
        if (mViews.isNullOrEmpty()) {
            return
        }
        for (view in mViews) {
            view.switchToWebReservationScreen(reservationUrl, placeId)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the tag naming the view method; the second is the strategy
     * class that Moxy uses to decide how the command is queued.
     */
    inner class ShowLoadingCommand
        : ViewCommand<ReservationsHistoryView>("showLoading", AddToEndStrategy::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showLoading()
        }
    }

    inner class ShowStubCommand
        : ViewCommand<ReservationsHistoryView>("showStub", AddToEndStrategy::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showStub()
        }
    }

    inner class ShowEmptyCommand
        : ViewCommand<ReservationsHistoryView>("showEmpty", AddToEndStrategy::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showEmpty()
        }
    }

    /**
     * Captures the list so that apply can call showContent again, with the same arguments, on a
     * view that attaches after the original call.
     */
    inner class ShowContentCommand(
        val items: List<AdapterItem<ReservationHistoryData>>
    ) : ViewCommand<ReservationsHistoryView>("showContent", AddToEndStrategy::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showContent(items)
        }
    }

    /**
     * This command and every command after it except ToggleReservationCancelCommand are keyed to
     * ViewListUpdater.
     */
    inner class SwitchToSearchPlacesScreenCommand
        : ViewCommand<ReservationsHistoryView>("switchToSearchPlacesScreen", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToSearchPlacesScreen()
        }
    }

    inner class ShowReservationActionsCommand(
        val item: Reservation
    ) : ViewCommand<ReservationsHistoryView>("showReservationActions", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationActions(item)
        }
    }

    inner class ShowReservationCanceledMessageCommand
        : ViewCommand<ReservationsHistoryView>("showReservationCanceledMessage", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationCanceledMessage()
        }
    }

    inner class ShowReservationCancellationErrorCommand(
        val message: String
    ) : ViewCommand<ReservationsHistoryView>("showReservationCancellationError", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showReservationCancellationError(message)
        }
    }

    /**
     * This is the only command after the first four that uses AddToEndStrategy, which puts it with
     * the state commands at the top of the class.
     */
    inner class ToggleReservationCancelCommand(
        val show: Boolean
    ) : ViewCommand<ReservationsHistoryView>("toggleReservationCancel", AddToEndStrategy::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.toggleReservationCancel(show)
        }
    }

    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<ReservationsHistoryView>("showError", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.showError(message)
        }
    }

    inner class SwitchToPlaceScreenCommand(
        val placeId: Long
    ) : ViewCommand<ReservationsHistoryView>("switchToPlaceScreen", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToPlaceScreen(placeId)
        }
    }

    /**
     * Holds both the URL and the place id, so apply repeats the pair unchanged.
     */
    inner class SwitchToWebReservationScreenCommand(
        val reservationUrl: String,
        val placeId: Long
    ) : ViewCommand<ReservationsHistoryView>("switchToWebReservationScreen", ViewListUpdater::class.java) {
        override fun apply(view: ReservationsHistoryView) {
            view.switchToWebReservationScreen(reservationUrl, placeId)
        }
    }
}
