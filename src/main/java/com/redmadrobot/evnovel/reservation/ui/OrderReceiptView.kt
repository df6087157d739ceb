/*
 * Screen contract that renders a receipt from a ReservationStep.
 */
package com.redmadrobot.evnovel.reservation.ui

import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.reservation.ReservationStep

interface OrderReceiptView: RootView {
    fun showReceipt(data: ReservationStep)
}
