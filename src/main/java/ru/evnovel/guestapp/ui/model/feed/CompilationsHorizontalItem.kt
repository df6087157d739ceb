/*
 * A titled horizontal strip of feed items whose equality depends only on the ids of its
 * ShortCompilation entries, taken in order.
 */
package ru.evnovel.guestapp.ui.model.feed

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult
import ru.evnovel.guestapp.model.compilation.ShortCompilation

data class CompilationsHorizontalItem(
    val title: String,
    override val items: DataDiffResult<List<DisplayableItem>>
) : HorizontalItems(items) {

    /**
     * The title is not compared here, so two strips with different titles but the same ids are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CompilationsHorizontalItem) return false

        // Lists of different length are unequal, while two empty lists reach true.
        if (other.items.data.count() != items.data.count()) return false

        for (a in items.data.indices) {
            // Any entry on either side that is not a ShortCompilation makes the strips unequal.
            // For example, ids [1,2] against [1,3] return false at index 1.
            if (items.data[a] !is ShortCompilation || other.items.data[a] !is ShortCompilation) return false
            if ((items.data[a] as ShortCompilation).id != (other.items.data[a] as ShortCompilation).id) return false
        }

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode() * 31 + items.hashCode()
    }
}
