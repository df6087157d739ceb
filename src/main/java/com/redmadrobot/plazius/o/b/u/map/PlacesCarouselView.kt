/*
 * Declares what a presenter can call on a map carousel screen. It covers place data, carousel
 * state, a route drawn from a list of locations, and moving the camera to one location.
 */
package com.redmadrobot.plazius.o.b.u.map

import android.location.Location
import com.redmadrobot.evnovel.model.app.places.CarouselState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.plazius.presentation.views.RootView

/** Вью экрана с картой местоположений */
interface PlacesCarouselView : RootView {
    fun showPlacesData(data: MapPlacesData)

    fun setCarouselState(state: CarouselState)

    fun showRoute(locations: List<Location>)

    fun moveCameraTo(location: Location)

    fun resetCarousel()

    fun refreshCarousel()

    fun hideCarousel()
}
