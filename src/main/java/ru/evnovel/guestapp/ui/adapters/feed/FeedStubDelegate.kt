/*
 * Draws a placeholder feed row. It claims positions holding FeedStubListItem, inflates the stub
 * layout, and on bind copies the item's title into the holder's TextView.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.feed.FeedStubListItem
import ru.evnovel.meyramgroup.R

class FeedStubDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is FeedStubListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_feed_stub, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This unchecked cast holds only because the adapter sends here just the positions that
        // isForViewType accepted. The holder is safe-cast, so a holder of another class is left
        // unchanged.
        val stubItem = items[position] as FeedStubListItem
        (holder as? ViewHolder)?.title?.text = stubItem.title
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The view is looked up once per holder and reused on every bind.
         */
        val title: TextView = itemView.findViewById(ViewIds.id.feed_stub_title)

    }

}
