package com.redmadrobot.evnovel.rank

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

/**
 * Отобразить определенный контент для ранга заведения.
 */

data class PlaceRankContent(
    val items: List<DisplayableItem>,

    /**
     * Данные уведомления о ранге.
     * Может быть null, если уведомления нет.
     */
    val notificationData: RankNotificationData? = null,

    /**
     * Показывать ли фон последнего ранга.
     */
    val isShowLastRankBackground: Boolean = false
)
