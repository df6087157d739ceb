/*
 * Lists a fixed set of order items, one row each with name, total price and quantity. As in the
 * campaign adapter, the base class reads lineResourceId for the layout, then calls createHolder
 * and bind, which pass to inflateHolder and bindHolder. The holder stores no views, so each bind
 * looks them up by id again.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.OrderItem
import com.redmadrobot.evnovel.model.recycler.ConstantValueAdapter
import ru.evnovel.meyramgroup.R

class CheckInOrderAdapter(
    items: List<@JvmSuppressWildcards OrderItem>,
    private val getAsMoney: (figures: Int, currencyName: String?) -> String
) : ConstantValueAdapter<OrderItem>(items) {

    class CheckInOrderHolder(view: View) : RecyclerView.ViewHolder(view)

    override val lineResourceId: Int = R.layout.item_check_in_order

    override fun bind(holder: RecyclerView.ViewHolder, item: OrderItem, position: Int) {
        val vh = holder as CheckInOrderHolder
        bindHolder(vh, item, position)
    }

    override fun createHolder(view: View): RecyclerView.ViewHolder = inflateHolder(view)

    fun inflateHolder(itemView: View): CheckInOrderHolder {
        return CheckInOrderHolder(itemView)
    }

    fun bindHolder(
        holder: CheckInOrderHolder,
        item: OrderItem,
        position: Int
    ) {
        holder.itemView.run {
            findViewById<TextView>(ViewIds.item_order_name).text = item.name
            findViewById<TextView>(ViewIds.item_order_price).text =
                getAsMoney(item.totalPrice, item.currencyName)
            findViewById<TextView>(ViewIds.item_order_count).run {
                // The quantity is formatted first and then placed into the multiplier string
                // resource, so that resource controls the final wording.
                text = String.format(
                    context.getString(R.string.all_x_multiplier),
                    DimenUtils.formatQuantity(item.quantity)
                )
                // The flag is false only for a quantity of exactly 1.0. For example, 1.0 gives
                // false, while 2.0 or 0.5 give true; the text is set in either case.
                toggleGone(item.quantity != 1.0)
            }
        }
    }
}
