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
     * Content is compared by id only, so a compilation whose name, views, count or cover changed
     * but kept its id is not rebound by a diff update.
     */
    override fun sameContent(oldItem: Compilation?, newItem: Compilation?): Boolean {
        return oldItem?.id == newItem?.id
    }
}
