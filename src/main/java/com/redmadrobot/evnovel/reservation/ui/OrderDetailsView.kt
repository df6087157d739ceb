/*
 * Screen contract that shows either an empty order state or the reservation success data.
 */
package com.redmadrobot.evnovel.reservation.ui

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.reservation.ReservationSuccessData

interface OrderDetailsView: RootView {
    fun showEmptyOrder()

    fun showOrder(data: ReservationSuccessData)
}
