/*
 * Wraps a place tag with a mutable selection flag so a tag list can render and toggle it; equality
 * covers both fields.
 */
package com.redmadrobot.plazius.ui.adapter.tagselection

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.tag.PlaceTag

/**
 * Data class used for mapping place tags to adapter's items.
 */
class TagWrapperAdapterItem(val tag: PlaceTag, var isSelected: Boolean) : DisplayableItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagWrapperAdapterItem) return false

        if (tag != other.tag) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Combines the fields with a multiplier of 31: a tag hashing to 10 gives 310 when
        // unselected and 311 when selected, so toggling isSelected changes the hash.
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "TagWrapperAdapterItem(tag=$tag, isSelected=$isSelected)"
    }
}
