/*
 * Common base type for the states the place screen can show.
 */
package ru.evnovel.guestapp.usecase.place

sealed class PlaceScreenState
