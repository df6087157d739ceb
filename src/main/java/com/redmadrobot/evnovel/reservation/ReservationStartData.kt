/*
 * Derives the first reservation step's screen from a ReservationState: the offered times with the
 * chosen one marked, whether the button is enabled and what it does, and which of four states the
 * times area shows.
 */
package com.redmadrobot.evnovel.reservation

import com.redmadrobot.evnovel.model.app.reservation.ReservationState
import com.redmadrobot.evnovel.extensions.DateFormatter2

data class ReservationStartData(
    val guestsCount: Int,
    val reservationDate: String,
    val isButtonEnabled: Boolean,
    val buttonType: ButtonType,
    val reservationTimesState: TimesState,
    val reservationTimes: List<ReservationStartTimeItem>
) {

    enum class TimesState {
        Loading, Content, Error, Empty
    }

    enum class ButtonType {
        Continue, Repeat
    }

    companion object {
        fun fromState(state: ReservationState): ReservationStartData {
            // A null result, such as while loading or after an error, gives an empty list; an item
            // is marked selected only when it equals state.time.
            val reservationTimes =
                state.times.result?.map { ReservationStartTimeItem(it, it == state.time) } ?: emptyList()

            // При ошибке кнопка активна для повтора запроса
            val isButtonEnabled = state.times.error != null || (!state.times.result.isNullOrEmpty() && state.time != null)
            val buttonType = if (state.times.error != null) ButtonType.Repeat else ButtonType.Continue
            // Order matters here: an error wins over loading, so an error while isProcessing is
            // still true shows Error, and Empty covers the case of no result and no error.
            val timesState = when {
                state.times.error != null -> TimesState.Error
                state.times.isProcessing -> TimesState.Loading
                reservationTimes.isEmpty() -> TimesState.Empty
                else -> TimesState.Content
            }

            return ReservationStartData(
                state.guestCount,
                DateFormatter2.format(state.date),
                isButtonEnabled,
                buttonType,
                timesState,
                reservationTimes
            )
        }
    }
}
