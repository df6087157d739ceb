/*
 * Shows one service filter as a selectable card in a list built from delegates. The delegate owns
 * the click callback and hands it to each holder at bind time. The holder sets the card's selected
 * state, icon, title and place-count text from a ServiceFilterListItem, and a click on the whole
 * row calls the callback with that item.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.feed.ServiceFilterListItem
import ru.evnovel.meyramgroup.R

class ServiceFilterDelegate constructor(
        private val onClickListener: ((ServiceFilterListItem) -> Unit)
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ServiceFilterListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_service_filter_layout, parent, false)
        return ViewHolder(
                view = view
        )
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Smart-casts the holder, so it must come from this delegate's onCreateViewHolder or a
        // ClassCastException is thrown.
        holder as ServiceFilterDelegate.ViewHolder

        // Элемент берётся по текущей позиции холдера в адаптере, а не по параметру position
        val item = items[holder.adapterPosition] as ServiceFilterListItem
        holder.bind(
                item = item,
                onClickListener = onClickListener
        )
    }

    private class ViewHolder(
            val view: View
    ) : BaseViewHolder(view) {
        private val serviceFilterRoot: CardView = view.findViewById(ViewIds.service_filter_card_view)
        private val serviceFilterImage: ImageView = view.findViewById(ViewIds.service_filter_image)
        private val serviceFilterTitle: TextView = view.findViewById(ViewIds.service_filter_title)
        private val serviceFilterCount: TextView = view.findViewById(ViewIds.service_filter_count)

        fun bind(item: ServiceFilterListItem, onClickListener: ((ServiceFilterListItem) -> Unit)) {
            // Selection is read from the item again on every bind, so a recycled card never keeps
            // the state of the item it showed before.
            serviceFilterRoot.isSelected = item.alreadySelected()

            serviceFilterImage.setImageDrawable(AppCompatResources.getDrawable(view.context, item.iconRes))

            serviceFilterTitle.text = item.title

            // The result is null when the count is zero or negative, which leaves this TextView
            // empty. ServiceFiltersUtils caps larger counts at 999.
            serviceFilterCount.text = ServiceFiltersUtils.getPlaceCountString(view.context, item.count)

            view.setOnClickListener {
                // The card is deselected on screen before the callback runs. It shows as selected
                // again only after a later bind in which alreadySelected() returns true.
                serviceFilterRoot.isSelected = false
                onClickListener.invoke(item)
            }
        }
    }
}
