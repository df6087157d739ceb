/*
 * Adds an item to a user's favorites; as a data class it gets equals and hashCode, and type
 * defaults to organization.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName

data class FavoritesAddRequest(
        @SerializedName("userId") val userId: String,
        @SerializedName("id") val id: String,
        @SerializedName("timeCreated") val timeCreated: String? = null,
        @SerializedName("type") val type: String = "organization"
)
