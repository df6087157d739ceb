/*
 * Envelope that holds referrer data under the JSON key "data"; the value may be null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName

data class NWReferrerDataData(
    @SerializedName("data")
    val data: NWReferrerData? = null
)
