/*
 * Builds an OrderHistorySectionItem from an OrderHistoryItem's organization info and order id.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.checkout2.OrderHistoryItem

fun OrderHistoryItem.toOrderHistorySectionItem() = OrderHistorySectionItem(
    organizationInfo,
    orderId
)
