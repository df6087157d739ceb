/*
 * Minimal screen contract that renders a prepared list of DisplayableItem entries.
 */
package com.redmadrobot.plazius.presentation.giftcampaign

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.presentation.views.RootView

interface ItemsView : RootView {

    fun showItems(items: List<DisplayableItem>)
}
