/*
 * Generic Gson wrapper that reads whatever payload type sits under a JSON "data" key.
 */
package com.redmadrobot.evnovel.model.network.base

import com.google.gson.annotations.SerializedName

class NWDataResponse<Data>(
    @SerializedName("data") val data: Data
)
