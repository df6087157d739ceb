/*
 * Gson-bound record holding sum, hoursLeft and a reset value parsed into the
 * ResetOnNonConfirmation type; any missing key leaves its field null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.enum_to_splitt.ResetOnNonConfirmation

data class NWRankConfirmation(
    @SerializedName("sum")
    val sum: Int? = null,
    @SerializedName("hoursLeft")
    val hoursLeft: Int? = null,
    @SerializedName("reset")
    val reset: ResetOnNonConfirmation? = null
)
