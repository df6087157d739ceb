/*
 * Adapter delegate for stamp marks not yet earned. It claims marks whose earned flag is false,
 * inflates the not-earned layout and writes the stamp's number into its text view. Together with
 * the earned delegate it splits marks between two layouts by that one flag.
 */
package ru.evnovel.guestapp.ui.adapters.stamps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui_data.stamps.StampsMarkGridElement
import ru.evnovel.meyramgroup.R

internal class StampNotEarnedItemDelegate : AdapterDelegate<DisplayableItem>() {

    /**
     * Comparing with == false turns the null from a failed safe cast into false, so non-mark items
     * are not claimed here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        (items[position] as? StampsMarkGridElement)?.earned == false

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = ViewHolder(
        layoutInflater.inflate(R.layout.item_stamp_not_earned, parent, false)
    )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as StampsMarkGridElement
        (holder as ViewHolder).bind(item)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder rather than on every bind. The id comes from a different R
         * class than the layout, so the inflated layout must contain a view with that id for
         * binding to work.
         */
        private val stampText = itemView.findViewById<TextView>(com.redmadrobot.evnovel.R.id.stamp_text)

        fun bind(item: StampsMarkGridElement) {
            // For example, a stampNumber of 3 shows the text "3".
            stampText.text = item.stampNumber.toString()
        }
    }
}
