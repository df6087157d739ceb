/*
 * Identifies an order and its organization, with its status and two split-related flags.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import java.io.Serializable

data class VisitOrder(
    val id: String,
    val organizationId: String,
    val status: OrderStatus,
    val isSplit: Boolean,
    val isSubOrder: Boolean
) : Serializable
