package com.redmadrobot.evnovel.model.app.marketing_campaigns

import java.io.Serializable

/**
 * Прогресс получения подарка.
 *
 * @param giftSettings настройки подарка.
 * @param userStampsProgress очков набрано пользователем.
 */
data class ProgressGift(
    val giftSettings: GiftSettings,
    val userStampsProgress: Int
) : Serializable
