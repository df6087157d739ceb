package com.redmadrobot.plazius.history.items

import com.redmadrobot.plazius.model.app.hisotry.OrderHistoryType
import com.redmadrobot.plazius.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Head row of an order; every field may come from default values when no transaction exists.
 */
class OrganizationHistoryItem(
    val organizationInfo: OrganizationHistoryInfo?,
    val number: Int?,
    val isClosed: Boolean,
    val orderType: OrderHistoryType
) : DisplayableItem
