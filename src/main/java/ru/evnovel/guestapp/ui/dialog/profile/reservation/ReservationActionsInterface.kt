/*
 * Receives the reservation sheet's chosen action with the data each action needs.
 */
package ru.evnovel.guestapp.ui.dialog.profile.reservation

interface ReservationActionsInterface {
	fun onReserveAgainChosen(url: String, placeId: Long)
	fun onCancelChosen(id: String)
	fun onCallChosen(phone: String)
	fun onShowPlaceChosen(placeId: Long)
}
