/*
 * Gson maps type codes "0" to "4" to these constants; an unlisted code such as "5" gives null, not
 * UNKNOWN.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class OrganizationType {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    RESTAURANT,
    @SerializedName("2")
    SHOP,
    @SerializedName("3")
    TRAVEL_AGENCY,
    @SerializedName("4")
    BEAUTY_SALON
}
