/*
 * Holds a place as it comes from the network, with Gson binding each JSON key to a property
 * through SerializedName.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWOpeningHours

import ru.evnovel.guestapp.model.network.tag.NWPlaceTag
import ru.evnovel.guestapp.model.place.Place

/**
 * Every property is nullable, so code that reads it must handle null for any field. Keys and
 * property names differ in places: "id" fills idAfisha as a Long, "idpl" fills idEvnovel as a
 * String, and "shareURL" and "cityID" fill shareUrl and cityId. This means a property can be
 * renamed in Kotlin without changing the JSON it maps to, but editing an annotation string changes
 * which key is read. The state key is decoded straight into Place.State.
 */
data class NWPlace(
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("state")
    val state: Place.State?,
    @SerializedName("contacts")
    val contacts: List<NWContact>?,
    @SerializedName("verdict")
    val verdict: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("photos")
    val photos: List<NWGalleryItem>?,
    @SerializedName("modified")
    val modified: Int?,
    @SerializedName("shareURL")
    val shareUrl: String?,
    @SerializedName("id")
    val idAfisha: Long?,
    @SerializedName("idpl")
    val idEvnovel: String?,
    @SerializedName("network")
    val network: NWNetwork?,
    @SerializedName("cityID")
    val cityId: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("tags")
    val tags: List<NWPlaceTag>?,
    @SerializedName("rating")
    val rating: Double?,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("openingHours")
    val openingHours: List<NWOpeningHours>?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("currency")
    val currency: NWCurrencyInfo?,
    @SerializedName("reservationURL")
    val reservationURL: String?
)
