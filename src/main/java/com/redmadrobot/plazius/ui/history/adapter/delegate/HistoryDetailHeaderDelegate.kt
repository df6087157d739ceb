/*
 * Binds the header row of an order's history details: the organization logo, an order title and a
 * call button. isForViewType claims positions holding a HistoryDetailInfo, onCreateViewHolder
 * inflates the header layout, and onBindViewHolder fills it on every bind. A press on the call
 * button is not handled here; the organization's phone string is passed to the listener given to
 * the constructor.
 */
package com.redmadrobot.plazius.ui.history.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.evnovel.extensions.setGone
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.plazius.history.items.OrganizationHistoryItem as HistoryDetailInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import ru.evnovel.meyramgroup.R

class HistoryDetailHeaderDelegate(
        private val onCallButtonClickListener: (phoneNumber: String) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is HistoryDetailInfo
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_activity_history_detail_header, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        val item = items[position] as HistoryDetailInfo
        holder.itemView.apply {
            // When the organization or its logo URL is null, an empty string is loaded instead.
            // The same placeholder drawable is used while loading and on error, and the bitmap
            // goes to OrganizationLogoTarget with the organization_logo_normal dimension.
            Glide.with(context)
                    .load(item.organizationInfo?.logoImageUrl?.value ?: "")
                    .asBitmap()
                    .placeholder(R.drawable.placeholder_place_large)
                    .error(R.drawable.placeholder_place_large)
                    .into(OrganizationLogoTarget(
                            findViewById<ImageView>(ViewIds.item_activity_history_detail_header_organization_image),
                            R.dimen.organization_logo_normal))
            // With a number, the title is the order template filled with that number; when the
            // number is null, the plain order label is used.
            findViewById<TextView>(ViewIds.item_activity_history_detail_header_order_name).text = item.number
                    ?.let { context.getString(R.string.history_details_order_template, it) }
                    ?: context.getString(R.string.history_details_just_order_label)

            // The call button is hidden first and shown only for open orders whose organization
            // has a phone.
            findViewById<ImageView>(ViewIds.item_activity_history_detail_header_call_button).setGone()
            // Closed orders, orders without an organization or phone, and types other than
            // Preorder and MobileDelivery all keep the button hidden by the setGone above. That
            // call also resets a recycled holder that showed the button for an earlier item.
            if (!item.isClosed) {
                item.organizationInfo?.phone?.let { phone ->
                    when (item.orderType) {
                        OrderHistoryType.Preorder,
                        OrderHistoryType.MobileDelivery -> {
                            findViewById<ImageView>(ViewIds.item_activity_history_detail_header_call_button).setVisible()
                            // The listener captures this bind's phone, so a later bind replaces it
                            // with the current item's number.
                            findViewById<ImageView>(ViewIds.item_activity_history_detail_header_call_button).setOnClickListener {
                                onCallButtonClickListener.invoke(phone)
                            }
                        }
                        else -> findViewById<ImageView>(ViewIds.item_activity_history_detail_header_call_button).setGone()
                    }
                }
            }
        }
    }
}
