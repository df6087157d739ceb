/*
 * Short summary of an order: its id and status, the organization by id, name and full info, the
 * isSplit flag and optional tips information.
 */
package com.redmadrobot.evnovel.model.app.order

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.TipsInfo
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus

data class OrderShortInfo(
    val orderId: String,
    val status: OrderStatus,
    val organizationId: String,
    val organizationName: String,
    val isSplit: Boolean,
    val tipsInfo: TipsInfo?,
    val organization: OrganizationInfo,
)
