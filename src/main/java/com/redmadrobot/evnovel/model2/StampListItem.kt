/*
 * Wraps a list of StampItemData as one item; it compares by identity, not by the stamps it holds.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class StampListItem(
	val stamps: List<StampItemData>
) : DisplayableItem
