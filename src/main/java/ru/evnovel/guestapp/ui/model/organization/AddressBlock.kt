package ru.evnovel.guestapp.ui.model.organization

import com.redmadrobot.evnovel.model.app.Coordinates

/**
 * Блок с адресом организации
 */
data class AddressBlock(
    val metro: String? = null,
    val address: String,
    val cityName: String? = null,
    val coordinates: Coordinates? = null
) : PlaceTabData()
