/*
 * Immutable place model with a Gson-mapped state enum; most fields are nullable, so missing
 * details stay null rather than empty, and isFavorite defaults to false when omitted.
 */
package ru.evnovel.guestapp.model.place

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.Network
import ru.evnovel.guestapp.model.GalleryItem
import ru.evnovel.guestapp.model.tag.PlaceTag

/**
 * Only idAfisha is required; the Evnovel id is nullable, so not every place has one.
 */
data class Place(
    val idAfisha: Long,
    val idEvnovel: String?,
    val name: String,
    val address: String,
    val tags: Map<Int, PlaceTag>,
    val coordinates: Coordinates,
    val workingHours: List<WorkingHours>?,
    val cityId: Long?,
    val rating: Double?,
    val isFavorite: Boolean = false,
    val verdict: String?,
    val network: Network?,
    val coverUrl: String?,
    val currency: CurrencyInfo?,
    val logoUrl: String?,
    val state: State?,
    val contacts: List<Contact>?,
    val description: String?,
    val photos: List<GalleryItem>?,
    val modified: Int?,
    val shareUrl: String?,
    val reservationUrl: String?
) {
    /**
     * Gson reads these constants from numeric JSON strings, for example "2" becomes CLOSED; codes
     * 3 to 9 have no constant.
     */
    enum class State {
        @SerializedName("0")
        OPEN,

        @SerializedName("1")
        TEMPORARY_CLOSED,

        @SerializedName("2")
        CLOSED,

        /**
         * DELETED uses code 10, so it is reached only from "10" in the JSON.
         */
        @SerializedName("10")
        DELETED
    }
}
