/*
 * Three place detail kinds with no serialization names attached.
 */
package ru.evnovel.guestapp.model.place

enum class PlaceAboutType {
    BONUSES,
    COUPON,
    RANK
}
