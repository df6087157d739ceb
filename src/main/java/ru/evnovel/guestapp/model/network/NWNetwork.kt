/*
 * Holds a network's id and name, read from the JSON keys idpl and name; both default to null.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWNetwork(
    @field:SerializedName("idpl")
    val id: String? = null,
    @field:SerializedName("name")
    val name: String? = null
)
