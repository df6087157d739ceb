/*
 * Holds a latitude and longitude pair as mutable doubles.
 */
package ru.evnovel.guestapp.model.db

data class DBCoordinates(
    var lat: Double,
    var lon: Double
)
