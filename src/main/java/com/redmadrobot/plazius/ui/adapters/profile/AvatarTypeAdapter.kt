/*
 * Shows AvatarTypeData entries in item_avatar_method rows through ConstantValueAdapter. The bind
 * and createHolder overrides cast their arguments and hand off to the public helpers. Each row
 * shows the item's drawable beside its description and passes the item to clickListener when
 * tapped.
 */
package com.redmadrobot.plazius.ui.adapters.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.evnovel.model.ui_data.profile.AvatarTypeData
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R
import android.widget.TextView

class AvatarTypeAdapter(
    items: List<AvatarTypeData>,
    private val clickListener: (AvatarTypeData) -> Unit
) : ConstantValueAdapter(items) {

    override fun getLineResourceId(): Int = R.layout.item_avatar_method

    override fun bind(holder: RecyclerView.ViewHolder, what: Any, position: Int) {
        // Both casts throw ClassCastException if the holder is not an ItemViewHolder or the value
        // is not AvatarTypeData.
        bindHolder(holder as ItemViewHolder, what as AvatarTypeData, position)
    }

    override fun createHolder(view: View): RecyclerView.ViewHolder = createViewHolder(view)

    fun bindHolder(holder: ItemViewHolder, item: AvatarTypeData, position: Int) {
        // The drawable goes in the left slot at its intrinsic size, and 0 leaves the top, right
        // and bottom slots empty.
        holder.rootView.findViewById<TextView>(ViewIds.item_payment_method_text_view_title)
            .setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0)

        holder.rootView.findViewById<TextView>(ViewIds.item_payment_method_text_view_title)
            .text = item.description

        holder.rootView.setOnClickListener { clickListener(item) }
    }

    fun createViewHolder(view: View) = ItemViewHolder(view)
}
