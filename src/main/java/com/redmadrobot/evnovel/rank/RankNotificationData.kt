package com.redmadrobot.evnovel.rank

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Данные уведомления о ранге: заголовок и текст.
 */

data class RankNotificationData(
    val title: String,
    val text: String = ""
) : DisplayableItem
