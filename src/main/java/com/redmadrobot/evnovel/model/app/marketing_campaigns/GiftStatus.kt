/*
 * Lists gift states, and Gson reads and writes each one as the lowercase string given in its
 * SerializedName.
 */
package com.redmadrobot.evnovel.model.app.marketing_campaigns

import com.google.gson.annotations.SerializedName

enum class GiftStatus {
    @SerializedName("precalculated")
    Precalculated,
    @SerializedName("active")
    Active,
    @SerializedName("expired")
    Expired,
    @SerializedName("received")
    Received,
}
