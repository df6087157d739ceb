/*
 * Gson model of a gift's name, description, images and bonus, shared by NWGift and NWGiftSettings;
 * every field is nullable, so absent keys read as null.
 */
package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

data class NWGiftDescription(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("giftDescription")
    val giftDescription: String? = null,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("smallImageUrl")
    val smallImageUrl: String? = null,

    @SerializedName("bonus")
    val bonus: NWBonusGiftDescription? = null
)
