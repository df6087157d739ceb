/*
 * Immutable latitude/longitude pair, Serializable so it can travel through Java serialization,
 * with a factory that tolerates missing components.
 */
package com.redmadrobot.evnovel.model.app

import java.io.Serializable

data class Coordinates(val lat: Double, val lon: Double) : Serializable {

    /**
     * Requires the exact same runtime class, then compares both doubles with primitive equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Coordinates

        if (lat != other.lat) return false
        return lon == other.lon
    }

    override fun hashCode(): Int {
        return lat.hashCode() * 31 + lon.hashCode()
    }

    companion object {
        /**
         * Yields null when either component is null, e.g. of(55.7, null) returns null.
         */
        fun of(lat: Double?, lon: Double?): Coordinates? =
                if (lat != null && lon != null) Coordinates(lat, lon) else null
    }
}
