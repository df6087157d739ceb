/*
 * Asks for an SMS to a phone number; magnetCardBindingInfo is optional, defaults to null, and is
 * sent under its own key.
 */
package com.redmadrobot.evnovel.network.request

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.network.NWMagnetCardBindingInfo

class SendSmsRequest(
        @field:SerializedName("userPhone")
        val userPhone: String,
        @field:SerializedName("magnetCardBindingInfo")
        val magnetCardBindingInfo: NWMagnetCardBindingInfo? = null
)
