package com.redmadrobot.evnovel.model.app

/**
 * Данные по местоположению получаемые по IP адресу
 */
data class LocationByIP(
    val latitude: Double?,
    val longitude: Double?
)
