/*
 * Declares the operations a presenter can drive on the reservation history screen: switching
 * between loading, stub, empty and content states, cancellation feedback, errors, and navigation
 * to places or a web reservation page. The generated State class records and relays each
 * operation.
 */
package ru.evnovel.guestapp.presentation.view.profile.reservation

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.model.profile.reservation.ReservationHistoryData

interface ReservationsHistoryView : RootView {

    fun showLoading()

    fun showStub()

    fun showEmpty()

    fun showContent(items: List<AdapterItem<ReservationHistoryData>>)

    fun switchToSearchPlacesScreen()

    fun showReservationActions(item: Reservation)

    fun showReservationCanceledMessage()

    fun showReservationCancellationError(message: String)

    fun toggleReservationCancel(show: Boolean)

    fun showError(message: String)

    fun switchToPlaceScreen(placeId: Long)

    fun switchToWebReservationScreen(reservationUrl: String, placeId: Long)
}
