/*
 * Search scoping options; Gson maps each constant to and from the string in its SerializedName
 * annotation.
 */
package ru.evnovel.guestapp.model.search

import com.google.gson.annotations.SerializedName

enum class SearchStrategy {
    @SerializedName("location")
    location,
    @SerializedName("region")
    region,
    @SerializedName("regionAndLocation")
    regionAndLocation,
    @SerializedName("regionOrLocation")
    regionOrLocation
}
