/*
 * Sealed parent for history rows; subclasses must share its package and module.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class HistoryItemBase : DisplayableItem
