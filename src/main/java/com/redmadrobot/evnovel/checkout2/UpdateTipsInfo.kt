/*
 * A NavigationBase event that wraps one TipsData value to update.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.checkout.TipsData

data class UpdateTipsInfo(val tipsData: TipsData) : NavigationBase()
