/*
 * Drives the reservation start screen. On first attach it subscribes to the shared reservation
 * state stream, keeps the latest state and button type, and renders each state mapped to
 * ReservationStartData. User actions either open pickers built from the kept state or push changes
 * back through reservationUseCase, whose stream then re-renders the screen. The picker and button
 * methods do nothing until a state has arrived.
 */
package com.redmadrobot.evnovel.presentation.reservation

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.reservation.ReservationState
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.reservation.ui.OrderScheduleView
import com.redmadrobot.evnovel.reservation.ReservationStartData
import com.redmadrobot.evnovel.reservation.ReservationStartTimeItem
import org.joda.time.DateTime
import org.joda.time.LocalTime
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class ReservationStartPresenter(
    private val organization: OrganizationInfo
) : BasePresenter<OrderScheduleView>() {

    companion object {
        private const val TAG = "ReservationStartPresenter"
        /**
         * Length in days, counted from now, of the date window offered in showDateRange.
         */
        private const val DATE_MAX_DAYS = 30
    }

    @Inject
    lateinit var reservationUseCase: ReservationPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Stays null until the stream first emits, so showGuestCounts, showDateRange and setDate do
     * nothing before then.
     */
    private var reservationState: ReservationState? = null
    private var buttonType: ReservationStartData.ButtonType? = null

    init {
        ComponentRegistry.instance.componentManager.getReservationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        safeSubscribe({

            reservationUseCase.state
                .doOnNext { reservationState = it }
                .map { ReservationStartData.fromState(it) }
                .applyIoToMain()
                .subscribe({
                    // This sits inside the subscriber, so the event fires on every state emission,
                    // not only the first.
                    analytics.trackEvent(Events.reservationStartScreen(organization.id, organization.name))
                    buttonType = it.buttonType
                    viewState.showScheduleItem(it)
                }, Timber.tag(TAG)::e)

        })
    }

    fun showGuestCounts() {
        reservationState?.let {
            // Offers guest counts 1 through 20. A stored count of 3 gives index 2, and a count
            // outside the range gives -1.
            val possibleGuestCounts = 1..20
            val currentCount = possibleGuestCounts.indexOf(it.guestCount)
            viewState.showTimeSlots(currentCount, possibleGuestCounts.toList())
        }
    }

    fun showDateRange() {
        reservationState?.let {
            // Joins the stored calendar date with the current wall-clock time. The window runs
            // from now to now plus DATE_MAX_DAYS.
            val selectedDate = it.date.toDateTime(LocalTime.now())
            val minDate = DateTime.now()
            viewState.showDateRange(selectedDate, minDate, minDate.plusDays(DATE_MAX_DAYS))
        }
    }

    fun setDate(year: Int, month: Int, dayOfMonth: Int) {
        reservationState?.let {
            // Replaces only year, month and day on the stored date. Month is 1-based, as Joda
            // expects, and a day that does not exist in that month makes Joda throw.
            reservationUseCase.setDate(
                it.date
                    .withYearOfEra(year)
                    .withMonthOfYear(month)
                    .withDayOfMonth(dayOfMonth)
            )
        }
    }

    fun setReservationTime(selectedTimeItem: ReservationStartTimeItem) {
        reservationUseCase.setTime(selectedTimeItem.time)
    }

    fun setGuestCount(count: Int) {
        reservationUseCase.setGuestCount(count)
    }

    fun onButtonClick() {
        // Holds the button type from the latest emission; null means nothing has loaded yet, so
        // the click is ignored.
        when (buttonType) {
            ReservationStartData.ButtonType.Repeat -> reservationUseCase.loadAvailableTimes()
            ReservationStartData.ButtonType.Continue -> {
                analytics.trackEvent(Events.reservationStartTapToNext(organization.id, organization.name))
                reservationUseCase.resetState()
                viewState.showEmptySchedule()
            }
            null -> Unit
        }
    }
}
