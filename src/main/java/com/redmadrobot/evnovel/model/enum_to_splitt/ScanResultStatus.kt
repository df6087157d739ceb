/*
 * Here "0" means SUCCESS and "1" means ERROR, unlike the payment statuses.
 */
package com.redmadrobot.evnovel.model.enum_to_splitt

import com.google.gson.annotations.SerializedName as SerializedName

enum class ScanResultStatus {
    @SerializedName("0")
    SUCCESS,
    @SerializedName("1")
    ERROR
}
