/*
 * Bundles a list of displayable items with a DiffUtil result and two flags about the review
 * section.
 */
package com.redmadrobot.evnovel.model2

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

data class TYPageData(
	val list: List<DisplayableItem>,
	val diffResult: DiffUtil.DiffResult,
	val hasReviewSection: Boolean,
	val reviewWasSelected: Boolean
)
