/*
 * A list item that links an order id to the organization's info. It is a plain class, so instances
 * compare by identity.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class OrderHistorySectionItem(
	val organizationInfo: OrganizationInfo,
	val orderId: String
) : DisplayableItem
