/*
 * Data class holding display items and whether the split button shows.
 */
package com.redmadrobot.plazius.checkin2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class OrderUpdatingState(val items: List<DisplayableItem>, val shouldShowSplitButton: Boolean)
