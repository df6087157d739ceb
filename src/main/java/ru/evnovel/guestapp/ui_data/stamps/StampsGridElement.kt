/*
 * Base for stamp grid cells: a stamp position and whether it is earned.
 */
package ru.evnovel.guestapp.ui_data.stamps

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

internal sealed class StampsGridElement(
    val stampNumber: Int,
    val earned: Boolean,
) : DisplayableItem
