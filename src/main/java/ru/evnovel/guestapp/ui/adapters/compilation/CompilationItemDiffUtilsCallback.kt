package ru.evnovel.guestapp.ui.adapters.compilation

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.BaseDiffCallback

import ru.evnovel.guestapp.model.compilation.Compilation

/**
 * Matches compilations by id for DiffUtil.
 */
class CompilationItemDiffUtilsCallback(
    oldItems: List<AdapterItem<Compilation>>,
    newItems: List<AdapterItem<Compilation>>
) : BaseDiffCallback<Compilation>(oldItems, newItems) {
    override fun sameItems(oldItem: Compilation?, newItem: Compilation?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * Content is compared by equality of the whole compilation, so a changed name, views, count
     * or cover under the same id is rebound by a diff update.
     */
    override fun sameContent(oldItem: Compilation?, newItem: Compilation?): Boolean {
        return oldItem == newItem
    }
}
