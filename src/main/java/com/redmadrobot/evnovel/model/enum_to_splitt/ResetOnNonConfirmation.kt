/*
 * Gson maps the JSON values "ToFirst" and "ToPrevious" to these two constants.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class ResetOnNonConfirmation {
    @SerializedName("ToFirst")
    TO_FIRST,

    @SerializedName("ToPrevious")
    TO_PREVIOUS
}
