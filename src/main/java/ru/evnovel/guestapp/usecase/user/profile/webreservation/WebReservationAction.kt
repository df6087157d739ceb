/*
 * Outcomes of building a web reservation page: a URL or nothing.
 */
package ru.evnovel.guestapp.usecase.user.profile.webreservation

sealed class WebReservationAction {
    data class ShowContent(val url: String): WebReservationAction()
    object ShowEmptyResult: WebReservationAction()
}
