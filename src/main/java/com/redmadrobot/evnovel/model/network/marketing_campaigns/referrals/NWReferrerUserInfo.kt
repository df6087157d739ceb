/*
 * Gson model of referrer user details: a nullable name, a gender read from the JSON key "sex", and
 * an optional image URL.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns.referrals

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender

data class NWReferrerUserInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("sex")
    val sex: Gender? = null,
    @SerializedName("imageUrl")
    val imageUrl: Url? = null
)
