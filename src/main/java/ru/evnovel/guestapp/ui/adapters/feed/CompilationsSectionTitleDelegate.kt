/*
 * Binds the compilations section heading. Items of type CompilationsTitleItem get a text view
 * showing their title, and tapping that title calls the click callback given to the constructor.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.feed.CompilationsTitleItem
import ru.evnovel.meyramgroup.R

class CompilationsSectionTitleDelegate(
    private val clickListener: () -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is CompilationsTitleItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_feed_compilations_section_title, parent, false))
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        // The item cast is unchecked and throws if isForViewType did not match, while a holder of
        // another type is skipped. The listener is set again on each bind, replacing the previous
        // one on a recycled view.
        val item = items[position] as CompilationsTitleItem
        (holder as? ViewHolder)?.let {
            it.title.text = item.title
            it.title.setOnClickListener { clickListener.invoke() }
        }
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ViewIds.feed_compilations_section_title)
    }
}
