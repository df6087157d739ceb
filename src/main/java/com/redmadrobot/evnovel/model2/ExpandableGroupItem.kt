/*
 * A list item that stores only whether a group is collapsed and derives its arrow icon from that
 * flag.
 */
package com.redmadrobot.evnovel.model2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.meyramgroup.R

data class ExpandableGroupItem(
	val isCollapse: Boolean
) : DisplayableItem {

	/**
	 * This is recomputed on every read: true gives the collapse arrow and false gives the expand
	 * arrow.
	 */
	val arrowIcon: Int
		get() = if (isCollapse) R.drawable.ic_arrow_collapse else R.drawable.ic_arrow_expand
}
