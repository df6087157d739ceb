/*
 * Row with the order's full sum, always first among payment rows.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class OrderFullSumItem(val fullSum: Int, val currency: CurrencyInfo) : DisplayableItem
