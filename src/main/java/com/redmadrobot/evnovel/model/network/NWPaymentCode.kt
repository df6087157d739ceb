/*
 * Holds the code and ttlSeconds values Gson reads from JSON; absent keys stay null.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWPaymentCode(
    @SerializedName("code")
    var code:Int? = null,
    @SerializedName("ttlSeconds")
    var ttlSeconds:Int? = null
){

}
