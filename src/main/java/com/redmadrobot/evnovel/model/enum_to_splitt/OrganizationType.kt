package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

/**
 * Digit-string codes "0" to "4" match ordinals; UNKNOWN is "0".
 */
enum class OrganizationType {
    @SerializedName(a = "0")
    UNKNOWN,
    @SerializedName(a = "1")
    RESTAURANT,
    @SerializedName(a = "2")
    SHOP,
    @SerializedName(a = "3")
    TRAVEL_AGENCY,
    @SerializedName(a = "4")
    BEAUTY_SALON
}
