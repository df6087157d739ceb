/*
 * Decides, for a list differ, whether two history rows are the same entry and whether their shown
 * content changed. Both checks reject nulls and differing itemId, then compare by row kind: date
 * rows by millisecond timestamp, composed rows by their first nested entry.
 */
package ru.evnovel.guestapp.ui.adapters.history

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

class AdapterItemHistoryDiffUtilsCallback(
        oldItems: MutableList<AdapterItem<AdapterItemHistory>>,
        newItems: List<AdapterItem<AdapterItemHistory>>
) : BaseDiffCallback<AdapterItemHistory>(oldItems, newItems) {

    override fun sameItems(left: AdapterItemHistory?, right: AdapterItemHistory?): Boolean {
        if (left == null || right == null) return false
        if (left.itemId != right.itemId) return false

        return when (left) {
            is AdapterItemHistory.DateItem -> left.date.value.millis == (right as AdapterItemHistory.DateItem).date.value.millis
            is AdapterItemHistory.ComposedValuesItem -> {
                val rightValues = right as AdapterItemHistory.ComposedValuesItem
                // Only the first nested sum decides identity. If both first sums are 500, the rows
                // match even when their later entries differ.
                left.items.firstOrNull()?.sum == rightValues.items.firstOrNull()?.sum
            }
        }
    }

    override fun sameContent(left: AdapterItemHistory?, right: AdapterItemHistory?): Boolean {
        if (left == null || right == null) return false
        if (left.itemId != right.itemId) return false

        return when (left) {
            is AdapterItemHistory.DateItem -> left.date.value.millis == (right as AdapterItemHistory.DateItem).date.value.millis
            is AdapterItemHistory.ComposedValuesItem -> {
                val rightValues = right as AdapterItemHistory.ComposedValuesItem
                // A composed row that grows from one entry to two is still the same item under
                // sameItems, but it fails this check, so it is rebound.
                left.items.size == rightValues.items.size &&
                        left.items.firstOrNull() == rightValues.items.firstOrNull()
            }
        }
    }
}
