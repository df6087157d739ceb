package com.redmadrobot.evnovel.reservation

/**
 * Возможные шаги флоу бронирования.
 */

enum class ReservationStep {
    /**
     * The steps of the reservation flow, from choosing a time to the success screen.
     */
    Start,
    Details,
    Success
}
