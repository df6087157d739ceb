/*
 * Gson maps the JSON gender codes "0", "1" and "2" to these constants.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class Gender {
    @SerializedName("0")
    UNKNOWN,

    @SerializedName("1")
    MALE,

    @SerializedName("2")
    FEMALE
}
