/*
 * Tracks which reservation step (Start, Details or Success) is on screen and mirrors it into the
 * receipt view. The same step value later decides which close event goes to analytics. The step is
 * kept only in this presenter and changes through the three show methods.
 */
package com.redmadrobot.plazius.presentation.reservation

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter as ReservationUseCase
import com.redmadrobot.evnovel.reservation.ReservationStep
import com.redmadrobot.evnovel.reservation.ReservationStep.Details
import com.redmadrobot.evnovel.reservation.ReservationStep.Start
import com.redmadrobot.evnovel.reservation.ReservationStep.Success
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.reservation.ui.OrderReceiptView
import timber.log.Timber
import javax.inject.Inject

class ReservationPresenter(
    private val organizationInfo: OrganizationInfo
) : BasePresenter<OrderReceiptView>() {

    companion object {
        private const val TAG = "ReservationPresenter"
    }

    @Inject
    lateinit var reservationUseCase: ReservationUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Starts at Start, so a close before any step change is reported as a start-screen close.
     */
    private var state: ReservationStep = Start

    init {
        ComponentRegistry.instance.componentManager.getReservationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // The organization is handed to the reservation use case before the first step is shown.
        reservationUseCase.setOrganization(organizationInfo)

        showStart()
    }

    /**
     * Each show method stores the step before rendering it, so onCloseClicked always sees the step
     * currently on screen.
     */
    fun showStart() {
        state = Start
        viewState.showReceipt(state)
    }
    fun showDetails() {
        state = Details
        viewState.showReceipt(state)
    }
    fun showSuccessState() {
        state = Success
        viewState.showReceipt(state)
    }


    fun onCloseClicked() {
        // This when has no else branch, so a new ReservationStep value will fail to compile until
        // it is handled here. On Success, no analytics event is sent and only a debug line is
        // logged.
        when(state) {
            Start -> analytics.trackEvent(Events.reservationStartTapToClose(organizationInfo.id, organizationInfo.name))
            Details -> analytics.trackEvent(Events.reservationDetailsTapToClose(organizationInfo.id, organizationInfo.name))
            Success -> Timber.tag(TAG).d("don't send event on $state state")
        }

    }


}
