/*
 * Bottom sheet of actions for one reservation: reserve again, cancel, call the venue and show the
 * place. Each button's visibility is switched by the reservation's state. Each tap forwards data
 * from the reservation to every host, among the activity, target fragment and parent fragment,
 * that implements ReservationActionsInterface. The reservation arrives in the arguments as a
 * Serializable through newInstance and is read lazily on first use in onViewCreated.
 */
package ru.evnovel.guestapp.ui.dialog.profile.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.redmadrobot.evnovel.extensions.toggleGone
import ru.evnovel.guestapp.model.reservation.Reservation
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment
import ru.evnovel.meyramgroup.R

class ReservationActionsDialog : BaseBottomSheetDialogFragment() {

	companion object {
		private const val TAG = "ReservationActionsDialog"
		private const val ARG_RESERVATION = "${TAG}.arg.reservation"
		fun newInstance(reservation: Reservation): ReservationActionsDialog {
			return ReservationActionsDialog().also {
				it.arguments = Bundle().apply {
					putSerializable(ARG_RESERVATION, reservation)
				}
			}
		}
	}

	/**
	 * Hard cast: the arguments must hold a Reservation, as newInstance sets, or the first access
	 * throws.
	 */
	private val reservation: Reservation by lazy {
		arguments?.getSerializable(ARG_RESERVATION) as Reservation
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return layoutInflater.inflate(R.layout.layout_reservation_actions, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Without a reservation URL, the reserve-again button gets neither a visibility change nor
		// a click handler.
		reservation.reservationUrl?.let { url ->
			val reserveAgain = requireView().findViewById<TextView>(R.id.reservation_action_reserve)
				.apply {
					// Switched by whether the reservation is no longer active and has a non-blank
					// URL.
					toggleGone(!reservation.isActive && (url.isNotBlank()))
				}
			reserveAgain.setOnClickListener {
				listOf(activity, targetFragment, parentFragment).filterIsInstance<ReservationActionsInterface>()
					.forEach {
						it.onReserveAgainChosen(url, reservation.placeId)
						requireDialog().dismiss()
					}
			}
		}
		val cancel = requireView().findViewById<TextView>(R.id.reservation_action_cancel)
			.apply {
				// Cancel follows the active flag, the reverse of the first condition reserve-again
				// checks.
				toggleGone(reservation.isActive)
			}
		cancel.setOnClickListener {
			listOf(activity, targetFragment, parentFragment).filterIsInstance<ReservationActionsInterface>()
				.forEach {
					it.onCancelChosen(reservation.id)
					requireDialog().dismiss()
				}
		}

		val call = requireView().findViewById<TextView>(R.id.reservation_action_call)
			.apply {
				toggleGone(reservation.phone.isNotBlank())
			}
		call.text = getString(R.string.reservations_action_call, reservation.phone)
		call.setOnClickListener {
			listOf(activity, targetFragment, parentFragment).filterIsInstance<ReservationActionsInterface>()
				.forEach {
					it.onCallChosen(reservation.phone)
					requireDialog().dismiss()
				}
		}

		requireView().findViewById<TextView>(R.id.reservation_action_about)
			.setOnClickListener {
				listOf(activity, targetFragment, parentFragment).filterIsInstance<ReservationActionsInterface>()
					.forEach {
						it.onShowPlaceChosen(reservation.placeId)
						requireDialog().dismiss()
					}
			}
	}
}
