/*
 * Binds the header of the payment result list from a PaymentResultTitleItem. The header holds a
 * background image whose visibility follows the item's confetti flag, a title with an icon drawn
 * above its text, and an optional description. It uses its own item_payment_result_title layout
 * rather than the row layout shared by the amount delegates.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.PaymentResultTitleItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class PaymentResultTitleDelegate : AdapterDelegate<DisplayableItem>() {
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PaymentResultTitleItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_payment_result_title, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast relies on the adapter binding this delegate only at positions accepted by
        // isForViewType.
        val item = items[position] as PaymentResultTitleItem
        val view = holder.itemView
        (view.findViewById<ImageView>(ViewIds.item_payment_result_title_image_background)).toggleGone(item.showConfetti)
        (view.findViewById<TextView>(ViewIds.item_payment_result_title_text_view_title)).setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0)
        (view.findViewById<TextView>(ViewIds.item_payment_result_title_text_view_title)).text = item.title
        // A null subtitle leaves the description view as it is; only a non-null subtitle is
        // written into it.
        if (item.subtitle != null) {
            (view.findViewById<TextView>(ViewIds.item_payment_result_title_text_view_description)).text = item.subtitle
        }
    }
}
