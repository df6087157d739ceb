/*
 * V4 error envelope whose single entry sits under the JSON key "error".
 */
package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName

data class NWErrorV4(
        @SerializedName("error")
        val error: NWErrorItemV4?
)
