/*
 * Shows a fixed list of payment methods through ConstantValueAdapter, which gets the items, the
 * row layout and the holder factory from this class. bind casts each row to ItemViewHolder and its
 * item to PaymentTypeData, then hands them to bindItem. bindItem sets the title text and icons and
 * routes taps to the listener.
 */
package com.redmadrobot.plazius.ui.paymentmethods.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.plazius.model.recycler.ConstantValueAdapter
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.payment.getIconRes
import com.redmadrobot.plazius.ui.payment.getTitle
import ru.evnovel.meyramgroup.R

class PaymentMethodAdapter(
    items: List<PaymentTypeData>,
    private val clickListener: (PaymentTypeData) -> Unit
) : ConstantValueAdapter(items) {

    fun bindItem(holder: ItemViewHolder, item: PaymentTypeData, position: Int) {
        holder.rootView.apply {
            // The method's icon goes at the start and ic_chain at the end only for a selected
            // item. Resource 0 clears that slot, so a recycled row never keeps the chain from a
            // previously selected method.
            val chainIconRes = if (item.selected) R.drawable.ic_chain else 0
            findViewById<TextView>(ViewIds.item_payment_method_text_view_title).setCompoundDrawablesWithIntrinsicBounds(
                item.paymentMethod.getIconRes(),
                0,
                chainIconRes,
                0
            )
            // A non-null description wins over the payment method's default title.
            findViewById<TextView>(ViewIds.item_payment_method_text_view_title).text =
                item.description ?: item.paymentMethod.getTitle()
            setOnClickListener { clickListener(item) }
        }
    }

    override fun getLineResourceId(): Int = R.layout.item_payment_method

    fun createItemHolder(view: View) = ItemViewHolder(view)
    override fun createHolder(view: View): RecyclerView.ViewHolder = createItemHolder(view)
    override fun bind(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        holder as ItemViewHolder
        bindItem(holder, item as PaymentTypeData, position)
    }
}
