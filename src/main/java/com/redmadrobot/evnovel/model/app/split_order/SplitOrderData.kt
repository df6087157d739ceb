/*
 * Holds the whole state of one split order: the current user's avatar, total sum and currency,
 * participants, ordered items, the user's chosen items, an overall row and status.
 */
package com.redmadrobot.evnovel.model.app.split_order

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

/**
 * Only subOrderId has a default, so every other field must be passed at construction.
 */
data class SplitOrderData(
    val subOrderId: String? = null,
    val organizationIconUrl: String?,
    val currentUser: SplitOrderAvatarInfo,
    val overallSum: Int,
    val currencyInfo: CurrencyInfo,
    val participants: List<SplitOrderParticipantListItem>,
    val ordersItems: List<SlitOrderListItem>,
    val userChosenItems: List<SplitOrderUserChosenItem>,
    val overallItem: SplitOrderUserChosenOverallItem,
    val splitStatus: OrderStatus,
    val currentUserItemsCount: Int,
)
