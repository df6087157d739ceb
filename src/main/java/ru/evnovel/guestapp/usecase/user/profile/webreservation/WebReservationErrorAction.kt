/*
 * Error outcome of a web reservation, carrying a message to show.
 */
package ru.evnovel.guestapp.usecase.user.profile.webreservation

sealed class WebReservationErrorAction {
    data class ShowError(val message: String): WebReservationErrorAction()
}
