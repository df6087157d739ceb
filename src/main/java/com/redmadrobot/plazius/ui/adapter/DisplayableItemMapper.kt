/*
 * Declares a single object that is a DisplayableItem and has no members of its own.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

object DisplayableItemMapper: DisplayableItem
