package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.plazius.model.app.OrganizationInfo

/**
 * Данные об организации и идентификаторе заказа для записи в истории заказов
 */
data class OrderHistoryItem(val organizationInfo: OrganizationInfo, val orderId: String)
