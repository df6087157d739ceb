/*
 * Shows SupportTypeData entries in item_support_chooser rows through ConstantValueAdapter; each
 * row shows the item's title and passes the item to clickListener when tapped.
 */
package com.redmadrobot.plazius.ui.adapters.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.evnovel.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class SupportTypeAdapter(
    items: List<SupportTypeData>,
    private val clickListener: (SupportTypeData) -> Unit) : ConstantValueAdapter(items) {

    override fun getLineResourceId(): Int = R.layout.item_support_chooser

    override fun bind(holder: RecyclerView.ViewHolder, what: Any, position: Int) {
        // Either cast throws if the holder or value has another type; position is passed on, but
        // bindHolder does not use it.
        bindHolder(holder as ItemViewHolder, what as SupportTypeData, position)
    }

    override fun createHolder(view: View): RecyclerView.ViewHolder = createViewHolder(view)

    fun bindHolder(holder: ItemViewHolder, item: SupportTypeData, position: Int) {
        holder.rootView.findViewById<TextView>(ViewIds.item_support_chooser_title).text = item.title
        // Set again on every bind so a reused row reports the item it currently shows.
        holder.rootView.setOnClickListener { clickListener(item) }
    }

    fun createViewHolder(view: View): ItemViewHolder {
        return ItemViewHolder(view)
    }

}
