/*
 * Sealed root grouping the loyalty, place and favorite command hierarchies of this screen.
 */
package ru.evnovel.guestapp.ui.features.place

sealed class PlaceScreenAction
