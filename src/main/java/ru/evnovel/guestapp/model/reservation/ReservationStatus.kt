/*
 * Lists reservation states; Reservation.isActive treats CREATED_DYNAMIC and CAME as active.
 */
package ru.evnovel.guestapp.model.reservation

enum class ReservationStatus {
    CREATED_DYNAMIC,
    CAME,
    CLOSED,
    DID_NOT_COME,
    CANCELED_BY_USER,
    CANCELED_BY_ORGANIZATION
}
