package com.redmadrobot.plazius.ui.map

import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData

/**
 * Промежуточное состояние загрузки данных с сервера.
 */
data class PlacesMapWaitingState(
    val showProgress: Boolean,
    val showErrorCoach: Boolean,
    val showMapAppGeoCoach: Boolean,
    val showMapDeviceGeoCoach: Boolean,
    val mapPlacesData: MapPlacesData
)
