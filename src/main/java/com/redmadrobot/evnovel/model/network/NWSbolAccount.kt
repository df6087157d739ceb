/*
 * Gson maps the JSON phoneNumber key onto phoneNumber, which is null when the key is absent.
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWSbolAccount(@SerializedName("phoneNumber") val phoneNumber: String? = null)
