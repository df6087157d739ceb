/*
 * Gson model of a promocode campaign's place: a name and a logo URL, both nullable.
 */
package com.redmadrobot.evnovel.model.network.promocode

import com.google.gson.annotations.SerializedName

data class NWPromocodeCampaignPlaceInfo(

    @SerializedName("name")
    val name: String?,

    @SerializedName("logoUrl")
    val logoUrl: String?
)
