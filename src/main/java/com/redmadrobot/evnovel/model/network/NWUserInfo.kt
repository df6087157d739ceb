package com.redmadrobot.evnovel.model.network

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.common.EvnovelDate
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.evnovel.model.enum_to_splitt.Gender

/**
 * Gson DTO for the profile. Every field defaults to null, so an absent key and an explicit null
 * look the same. JSON "sex" is read into Gender and "birthday" into EvnovelDate, so their parsing
 * follows those types.
 */
data class NWUserInfo(
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("middleName")
    val middleName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("birthday")
    val birthday: EvnovelDate? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("sex")
    val sex: Gender? = null,
    @SerializedName("shouldReceivePromoActionsInfo")
    val shouldReceivePromoActionsInfo: Boolean? = null,
    @SerializedName("imageUrl")
    val imageUrl: Url? = null
)
