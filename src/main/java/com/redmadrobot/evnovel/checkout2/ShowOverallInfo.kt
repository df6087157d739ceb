/*
 * A NavigationBase event that carries a single OverallData value.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.checkout.OverallData

data class ShowOverallInfo(val overallData: OverallData) : NavigationBase()
