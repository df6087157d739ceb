/*
 * Shows history rows in a paginated RecyclerView adapter, and passes its click and
 * load-previous/load-next callbacks to the base class. Each ITEM row's inner item supplies its own
 * view type through itemId, builds its own holder and binds itself. List updates run through
 * DiffUtil.
 */
package ru.evnovel.guestapp.ui.adapters.history

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder

import ru.evnovel.guestapp.ui.adapters.BaseXPaginationAdapter

class HistoryListAdapter(
    clickListener: (AdapterItemHistory) -> Unit,
    loadPrevListener: () -> Unit,
    loadNextListener: () -> Unit
) : BaseXPaginationAdapter<AdapterItemHistory, ItemViewHolder>(
    clickListener, loadPrevListener, loadNextListener
) {

    override fun bindItem(item: AdapterItemHistory, view: View, holder: RecyclerView.ViewHolder, position: Int) {
        if (holder == null) return
        item.onBind(holder)
        view.setOnClickListener { clickListener(item) }
    }

    override fun createItemHolder(container: ViewGroup, viewType: Int): com.redmadrobot.plazius.ui.adapter.ItemViewHolder {
        throw UnsupportedOperationException("viewType is not defined: $viewType")
    }

    override fun changeItems(newValues: List<AdapterItem<AdapterItemHistory>>) {
        // The diff is computed against the old items before they are replaced, and dispatched only
        // after, so the change notifications match the new list.
        val result = DiffUtil.calculateDiff(AdapterItemHistoryDiffUtilsCallback(items, newValues))
        items = newValues.toMutableList()
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateCustomViewHolder(viewType: Int, parent: ViewGroup): RecyclerView.ViewHolder {
        // Items without an inner item count as -1. The holder comes from the first item whose
        // itemId equals viewType, so view type 7 is built by the first item with itemId 7.
        val item = items.firstOrNull { it.item?.itemId ?: -1 == viewType }

        return when (viewType) {
            else -> {
                return item?.item?.createViewHolder(parent.context, parent)!!
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position].type) {
            // ITEM rows report their inner item's itemId, which is the value
            // onCreateCustomViewHolder later searches for.
            AdapterItem.ViewType.ITEM -> items[position].item!!.itemId
            else -> super.getItemViewType(position)
        }
    }
}
