/*
 * The three states in which a map marker can be drawn.
 */
package ru.evnovel.guestapp.ui.model

enum class MarkerState {
    SMALL,
    BIG,
    SELECTED
}
