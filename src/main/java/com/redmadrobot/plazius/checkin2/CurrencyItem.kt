/*
 * Recycler item pairing an integer sum with the currency it is shown in.
 */
package com.redmadrobot.plazius.checkin2

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class CurrencyItem(val sum: Int, val currency: CurrencyInfo) : DisplayableItem
