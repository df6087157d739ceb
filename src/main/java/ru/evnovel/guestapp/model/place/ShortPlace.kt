/*
 * Holds a compact place record for list display and Java serialization, built from a full Place
 * through toShortPlace. Its availability checks read the tags map by integer key, while its metro
 * and price helpers pick tags by type. The extension properties below give the same answers for
 * property-style access.
 */
package ru.evnovel.guestapp.model.place

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.redmadrobot.evnovel.extensions.nullIfEmpty
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.toCostRateInt
import java.io.Serializable

data class ShortPlace(
    val idAfisha: Long,
    val idEvnovel: String?,
    val name: String,
    val address: String,
    val tags: Map<Int, PlaceTag>,
    val coordinates: Coordinates,
    val workingHours: List<WorkingHours>?,
    val cityId: Long?,
    val rating: Double?,
    val verdict: String?,
    val network: Network?,
    val coverUrl: String?,
    val logoUrl: String?,
    val currency: CurrencyInfo?,
    val isFavorite: Boolean = false,
    val reservationUrl: String?,
) : DisplayableItem, Serializable {

    /**
     * Returns the straight-line distance in meters from the user's location, as computed by
     * Android's Location.distanceTo.
     */
    fun getDistanceTo(userLocation: Location): Float {
        // The name only fills the Location provider string; latitude and longitude alone affect
        // the distance.
        val palceLocation = Location(name).also {
            it.latitude = coordinates.lat
            it.longitude = coordinates.lon
        }
        return userLocation.distanceTo(palceLocation)
    }

    fun isCheckInAvailable(): Boolean {
        // An empty tags map means no check-in.
        if (tags.isNullOrEmpty()) return false
        
        // Returns true on the first key inside PlaceTag.CHECK_IN_RANGE; keys decide this, not tag
        // types.
        tags.entries.forEach {
            if (it.key in PlaceTag.CHECK_IN_RANGE) {
                return true
            }
        }

        return false
    }
    
    /**
     * True whenever tags holds any entry under key 3.
     */
    fun isReservationAvailable(): Boolean = tags[3] != null

    /**
     * The same key lookup, under key 100.
     */
    fun isPreorderAvailable(): Boolean = tags[100] != null

    /**
     * Takes the first METRO tag in the map's iteration order, or null if there is none.
     */
    fun getFirstMetro(): String? = tags.values.firstOrNull { it.type == PlaceTag.Type.METRO }?.name

    /**
     * Joins the names of all METRO tags with the default ", " separator, so names A and B give "A,
     * B".
     */
    fun getAvailableMetro(): String? =
        tags.values.filter { it.type == PlaceTag.Type.METRO }.nullIfEmpty()?.joinToString { it.name }

    /**
     * Converts the first PRICE tag through toCostRateInt, or gives null when no PRICE tag exists.
     */
    fun getPriceRating(): Int? =
        tags.values.firstOrNull { it.type == PlaceTag.Type.PRICE }?.toCostRateInt()
}

/**
 * Converts the coordinates to a Google Maps LatLng.
 */
fun ShortPlace.toLatLon(): LatLng = LatLng(coordinates.lat, coordinates.lon)

/**
 * The same answers read as properties.
 */
val ShortPlace.isCheckInAvailable: Boolean get() = isCheckInAvailable()
val ShortPlace.isReservationAvailable: Boolean get() = isReservationAvailable()
val ShortPlace.isPreorderAvailable: Boolean get() = isPreorderAvailable()
val ShortPlace.priceRating: Int? get() = getPriceRating()
val ShortPlace.availableMetro: String? get() = getAvailableMetro()
val ShortPlace.firstMetro: String? get() = getFirstMetro()

/**
 * Passes each same-named Place field across unchanged, isFavorite included.
 */
fun Place.toShortPlace(): ShortPlace {
    return ShortPlace(
        idAfisha = idAfisha,
        idEvnovel = idEvnovel,
        name = name,
        address = address,
        tags = tags,
        coordinates = coordinates,
        workingHours = workingHours,
        cityId = cityId,
        rating = rating,
        verdict = verdict,
        network = network,
        coverUrl = coverUrl,
        logoUrl = logoUrl,
        currency = currency,
        isFavorite = isFavorite,
        reservationUrl = reservationUrl,
    )
}
