/*
 * Binds OrderItem rows in a delegate-based list, using the same row layout as the fixed order
 * adapter but inflating it here. isForViewType claims OrderItem entries. onBindViewHolder fills
 * the name, the price through the injected getAsMoney, and a quantity label built from a string
 * resource.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.toggleInvisible
import com.redmadrobot.evnovel.model.app.OrderItem
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class CheckInOrderDelegate(
    private val getAsMoney: (figures: Int, currencyName: String?) -> String
) : AdapterDelegate<DisplayableItem>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(
            layoutInflater.inflate(R.layout.item_check_in_order, parent, false)
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This hard cast throws if the item is not an OrderItem. isForViewType makes sure only
        // OrderItem positions are routed here.
        val orderItem = items[position] as OrderItem
        val count = orderItem.quantity
        holder.itemView.run {
            findViewById<TextView>(ViewIds.item_order_name).text = orderItem.name
            findViewById<TextView>(ViewIds.item_order_price).text =
                getAsMoney(orderItem.totalPrice, orderItem.currencyName)

            findViewById<TextView>(ViewIds.item_order_count).apply {
                // Unlike the fixed adapter, this fills the count through the placeholder
                // resource's format arguments instead of String.format.
                text = resources.getString(
                    R.string.my_order_item_count_placeholder,
                    DimenUtils.formatQuantity(count)
                )
                // Calls toggleInvisible rather than toggleGone. The flag is false only for a
                // quantity of exactly 1.0; for example, 3.0 gives true.
                toggleInvisible(count != 1.0)
            }
        }
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is OrderItem
}
