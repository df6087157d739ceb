/*
 * Adapter delegate for the full-width add-promocode row: it claims positions whose item is a
 * DisplayableItemMapper, inflates item_campaigns_add_promocode_fullwidth into a SimpleViewHolder,
 * and on each bind routes row clicks to clickListener.
 */
package com.redmadrobot.evnovel.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DisplayableItemMapper
import ru.evnovel.meyramgroup.R

class PromocodeAddDelegate(private val clickListener: () -> Unit) : AdapterDelegate<
    DisplayableItem>() {
  override fun isForViewType(items: List<DisplayableItem>, position: Int) =
      items[position] is DisplayableItemMapper

  override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
    val view = layoutInflater.inflate(R.layout.item_campaigns_add_promocode_fullwidth, parent, false)

    return SimpleViewHolder(view)
  }

  override fun onBindViewHolder(
      items: List<DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    // The listener is set again on every bind and replaces the previous one; the item, position
    // and payloads do not affect it, so partial binds behave like full ones.
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        clickListener()
      }
    })
  }
}
