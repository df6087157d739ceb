/*
 * Shows the completed reservation. On first attach it logs the success-screen event, then
 * subscribes to the shared reservation state and renders every emitted state as
 * ReservationSuccessData. Stream errors are only logged under TAG.
 */
package com.redmadrobot.evnovel.presentation.reservation

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.reservation.presenter.ReservationPresenter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.reservation.ui.OrderDetailsView
import com.redmadrobot.evnovel.reservation.ReservationSuccessData
import timber.log.Timber
import javax.inject.Inject

@InjectViewState
class ReservationSuccessPresenter : BasePresenter<OrderDetailsView>() {

    companion object {
        private const val TAG = "ReservationSuccessPresenter"
    }

    @Inject
    lateinit var reservationUseCase: ReservationPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getReservationComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // Tracked outside the subscription, so it fires once per first attach rather than once per
        // state emission.
        analytics.trackEvent(Events.RESERVATION_SUCCESS_SCREEN)
        safeSubscribe({

            reservationUseCase.state
                .subscribe({ state ->
                    viewState.showOrder(ReservationSuccessData.fromState(state))
                }, Timber.tag(TAG)::e)

        })
    }

    /**
     * Lets the screen ask for the empty order view without changing the reservation state.
     */
    fun showEmptyOrder() {
        viewState.showEmptyOrder()
    }
}
