/*
 * Draws one organization row for each order in the payment result history. OrderHistorySectionItem
 * positions are inflated through createViewHolder and then bound with the organization's name,
 * address and logo. A tap hands the item's orderId and organizationInfo to clickListener.
 */
package com.redmadrobot.plazius.ui.paymentresult

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.OrganizationLogoTarget
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.evnovel.model2.OrderHistorySectionItem
import ru.evnovel.meyramgroup.R

class OrganizationHistoryDelegate(val clickListener: (String, OrganizationInfo) -> Unit) : AdapterDelegate<DisplayableItem>() {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {

        return createViewHolder(layoutInflater, parent)
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is OrderHistorySectionItem
    }

    /**
     * Public, and returns the concrete ItemViewHolder type; onCreateViewHolder simply delegates to
     * it.
     */
    fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {

        val view = layoutInflater.inflate(R.layout.payment_result_order_history_section, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {

        val itemView = holder.itemView
        val item = items[position] as OrderHistorySectionItem

        val organizationName = itemView.findViewById<TextView>(ViewIds.id.payment_result_order_history_place_name)
        organizationName.text = item.organizationInfo.name

        val organizationAddress = itemView.findViewById<TextView>(ViewIds.id.payment_result_order_history_place_address)
        // A missing address is shown as an empty string.
        organizationAddress.text = item.organizationInfo.address ?: ""

        // The logo URL is optional, and the same placeholder drawable is shown while loading and
        // when the request fails.
        val image = Glide.with(itemView.context)
                .load(item.organizationInfo.logoImageUrl?.value)
                .asBitmap()
                .placeholder(R.drawable.placeholder_place_large)
                .error(R.drawable.placeholder_place_large)

        val logo = itemView.findViewById<ImageView>(ViewIds.id.payment_result_order_history_place_logo)
        // The request is loaded into an OrganizationLogoTarget built for this logo view and the
        // normal logo size dimension.
        image.into(OrganizationLogoTarget(logo, R.dimen.organization_logo_normal))

        // orderId and organizationInfo come from the item bound now and are captured by the
        // listener, which each bind replaces.
        itemView.setOnClickListener { clickListener(item.orderId, item.organizationInfo) }
    }
}
