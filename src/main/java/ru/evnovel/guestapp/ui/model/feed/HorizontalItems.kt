/*
 * The sealed base for feed rows that hold a horizontal item list together with its diff result,
 * which subclasses expose by overriding items.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

sealed class HorizontalItems(open val items: DataDiffResult<List<DisplayableItem>>) :
    DisplayableItem
