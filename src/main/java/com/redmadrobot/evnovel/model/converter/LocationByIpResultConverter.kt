/*
 * Turns a location-by-IP response into the latitude and longitude held by the app model.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.LocationByIP
import com.redmadrobot.evnovel.model.network.NWLocation
import com.redmadrobot.evnovel.model.network.NWLocationByIpResult

object LocationByIpResultConverter {
    /**
     * The wrapper's data, labelled "location" for getOrDie, is unpacked and handed to the
     * NWLocation overload.
     */
    fun fromNetwork(source: NWLocationByIpResult): LocationByIP =
        fromNetwork(source.data.getOrDie("location"))

    fun fromNetwork(source: NWLocation): LocationByIP =
        LocationByIP(
            latitude = source.latitude,
            longitude = source.longitude
        )
}
