package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName

/**
 * Настройки подарка.
 * @property stampsCount Необходимое число штампов.
 * @property giftDescription Описание возможного подарка.
 */
data class NWGiftSettings(
    @SerializedName("stampsCount")
    val stampsCount: Int? = null,
    @SerializedName("giftDescription")
    val giftDescription: NWGiftDescription? = null
)
