/*
 * Shows a service as a full-image tile in a delegated list. The delegate claims
 * ServiceFullImageListItem entries, inflates the tile layout and binds each holder with the item
 * and the callback it was built with. The holder takes both the background drawable and the title
 * from resource ids carried by the item. A click anywhere on the tile passes that item to the
 * callback.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.feed.ServiceFullImageListItem
import ru.evnovel.meyramgroup.R

class ServiceFullImageDelegate constructor(
        private val onClickListener: ((ServiceFullImageListItem) -> Unit)
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ServiceFullImageListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_service_full_image_item, parent, false)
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
        // Smart-casts the holder, so it must come from this delegate's onCreateViewHolder or the
        // cast throws.
        holder as ViewHolder

        // Элемент берётся по текущей позиции холдера в адаптере, а не по параметру position
        val item = items[holder.adapterPosition] as ServiceFullImageListItem
        holder.bind(
                item = item,
                onClickListener = onClickListener
        )
    }

    private class ViewHolder(
            val view: View
    ) : BaseViewHolder(view) {
        private val serviceFilterRoot: ConstraintLayout = view.findViewById(ViewIds.service_full_image_container)
        private val serviceFilterTitle: TextView = view.findViewById(ViewIds.service_full_image_title)

        fun bind(item: ServiceFullImageListItem, onClickListener: ((ServiceFullImageListItem) -> Unit)) {
            // The background is replaced on every bind, so a recycled tile never keeps the
            // drawable of its previous item.
            serviceFilterRoot.background = AppCompatResources.getDrawable(view.context, item.backgroundRes)

            serviceFilterTitle.text = view.context.getString(item.titleRes)

            // Unlike the filter card, the tile has no selected state to clear before the callback
            // runs.
            view.setOnClickListener {
                onClickListener.invoke(item)
            }
        }
    }
}
