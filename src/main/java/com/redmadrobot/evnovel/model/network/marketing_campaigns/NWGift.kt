package com.redmadrobot.evnovel.model.network.marketing_campaigns

import com.google.gson.annotations.SerializedName
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftStatus
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/**
 *
 * @property campaignId Идентификатор кампании.
 * @property chosenGift Выбранный подарок.
 * @property expirationDate Дата окончания действия подарка.
 * @property status Статус подарка.
 * @property settingsId Идентификатор настроек.
 */
data class NWGift(
    @SerializedName("campaignId")
    val campaignId: String? = null,
    @SerializedName("chosenGift")
    val chosenGift: NWGiftDescription? = null,
    @SerializedName("expirationDate")
    val expirationDate: EvnovelDateTime? = null,
    @SerializedName("status")
    val status: GiftStatus? = null,
    @SerializedName("settingsId")
    val settingsId: String? = null,
    @SerializedName("stampIndex")
    val stampIndex: Int? = null
)
