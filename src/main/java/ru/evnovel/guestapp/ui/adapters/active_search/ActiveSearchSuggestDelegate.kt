/*
 * Renders search suggestion rows. The delegate claims positions holding a SuggestItem, inflates
 * item_active_search_suggest and passes each item with the click callback to
 * SuggestViewHolder.bind. On recycling, the holder's own onViewRecycled runs before the base
 * delegate's.
 */
package ru.evnovel.guestapp.ui.adapters.active_search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.model.active_search.SuggestItem
import ru.evnovel.meyramgroup.R

class ActiveSearchSuggestDelegate(private val onSuggestClick: (SuggestItem) -> Unit) : AdapterDelegate<DisplayableItem>() {

    /**
     * A plain type check, so any SuggestItem in the list is drawn by this delegate, wherever it
     * sits.
     */
    override fun isForViewType(items: List<DisplayableItem>, i: Int): Boolean {
        return items[i] is SuggestItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_active_search_suggest, parent, false)
        return SuggestViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Uses the passed index i rather than the holder's current adapter position.
        val item = items[i] as SuggestItem
        (holder as SuggestViewHolder).bind(item, onSuggestClick)
    }

    /**
     * The cast throws if a holder that is not a BaseViewHolder reaches this delegate.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as BaseViewHolder).onViewRecycled()
        // The base call comes last, so holder-level cleanup runs first.
        super.onViewRecycled(holder)
    }
}
