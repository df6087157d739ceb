/*
 * Row carrying the summed bonus payments, built by OrderHistorySectionsMapper.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class BonusPaymentItem(val amount: Int) : DisplayableItem
