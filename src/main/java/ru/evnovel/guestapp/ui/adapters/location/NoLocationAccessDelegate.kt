/*
 * Renders a no-location-access row in a delegate-based RecyclerView list. The delegate claims
 * positions holding a NoLocationAccessItem, inflates item_no_location_access and binds the item's
 * three texts. Both buttons call callbacks given at construction. These callbacks take no
 * arguments, so every such row triggers the same actions.
 */
package ru.evnovel.guestapp.ui.adapters.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.meyramgroup.R

class NoLocationAccessDelegate(
    private val onActionClick: () -> Unit,
    private val onCloseClick: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is NoLocationAccessItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_no_location_access, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having accepted this position. The holder is bound only
        // when it is this delegate's own ViewHolder.
        val item = items[position] as NoLocationAccessItem
        if (holder is ViewHolder) holder.bind(item)
    }

    /**
     * The holder is inner so bind can reach the delegate's callbacks. Its four views are looked up
     * once, when the holder is created.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: TextView = view.findViewById(ViewIds.id.no_location_title)
        private val descriptionView: TextView = view.findViewById(ViewIds.id.no_location_description)
        private val actionButton: Button = view.findViewById(ViewIds.id.button_action)
        private val closeButton: ImageButton = view.findViewById(ViewIds.id.button_close)

        fun bind(item: NoLocationAccessItem) {
            titleView.text = item.title
            descriptionView.text = item.description
            actionButton.text = item.actionText
            // Listeners are set again on every bind, replacing any left from an earlier bind of a
            // reused holder.
            actionButton.setOnClickListener { onActionClick() }
            closeButton.setOnClickListener { onCloseClick() }
        }
    }

}
