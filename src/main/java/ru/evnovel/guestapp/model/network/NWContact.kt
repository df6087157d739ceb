/*
 * Describes one contact entry whose type tells whether phone or url holds the value; every field
 * may be null.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

data class NWContact(
    val type: Type?,
    val phone: String?,
    val url: String?
) {
    enum class Type {
        /**
         * Gson maps these lowercase JSON names to constants, and an unrecognised name yields a
         * null type.
         */
        @SerializedName("phone")
        PHONE,

        @SerializedName("website")
        WEBSITE,

        @SerializedName("instagram")
        INSTAGRAM,

        @SerializedName("shareurl")
        SHARE_URL
    }
}
