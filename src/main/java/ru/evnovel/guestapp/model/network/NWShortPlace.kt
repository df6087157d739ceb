package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWCurrencyInfo
import com.redmadrobot.evnovel.model.network.NWOpeningHours

import ru.evnovel.guestapp.model.network.tag.NWPlaceTag

/**
 * A place as it comes in lists: the fields of NWPlace without the details.
 */
data class NWShortPlace(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("idpl")
    val idpl: String?,
    @SerializedName("network")
    val network: NWNetwork?,
    @SerializedName("cityID")
    val cityId: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("rating")
    val rating: Double?,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lon")
    val lon: Double?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("coverUrl")
    val coverUrl: String?,
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("tags")
    val tags: List<NWPlaceTag>?,
    @SerializedName("currency")
    val currency: NWCurrencyInfo?,
    @SerializedName("verdict")
    val verdict: String?,
    @SerializedName("openingHours")
    val openingHours: List<NWOpeningHours>?,
    @SerializedName("reservationURL")
    val reservationUrl: String?
)
