/*
 * Head row of an order's history; organizationInfo and number can be null, and the mapper then
 * defaults isClosed to true and orderType to Unknown.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class OrganizationHistoryItem(
    val organizationInfo: OrganizationHistoryInfo?,
    val number: Int?,
    val isClosed: Boolean,
    val orderType: OrderHistoryType
) : DisplayableItem
