/*
 * Declares the three actions a reservation screen forwards to its presenter.
 */
package com.redmadrobot.plazius.ui.activity.reservation

interface ReservationActions {
    fun loadReservation()
    fun confirmReservation()
    fun closeReservation()
}
