/*
 * A list item carrying the total height that RankGroupDelegate sizes its filler row against.
 */
package com.redmadrobot.evnovel.ui.adapter.rank.delegates

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

class RankItemGroup(
        private val items: List<DisplayableItem>,
        private val height: Int
) : DisplayableItem {

    fun getHeight(): Int {
        return height
    }
}
