/*
 * Shows a fixed list of marketing campaign notifications as rows, each with a title, an optional
 * description and an icon picked by privilege type. The base adapter gets the row layout from
 * lineResourceId and calls createHolder and bind. Both pass straight to the public helpers, so the
 * holder that inflateHolder builds is the one bindHolder later fills.
 */
package com.redmadrobot.evnovel.ui.order.delegates

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.loyalty.MarketingCampaignNotification
import com.redmadrobot.evnovel.model.app.loyalty.PrivilegeType
import com.redmadrobot.evnovel.model.recycler.ConstantValueAdapter
import ru.evnovel.meyramgroup.R

class AppliedCampaignAdapter(items: List<@JvmSuppressWildcards MarketingCampaignNotification>) :
    ConstantValueAdapter<MarketingCampaignNotification>(items) {

    override val lineResourceId: Int = R.layout.order_applied_campaign_item

    override fun bind(
        holder: RecyclerView.ViewHolder,
        item: MarketingCampaignNotification,
        position: Int
    ) {
        // The cast holds only because createHolder returns an AppliedCampaignHolder. A holder
        // built any other way would throw here.
        val vh = holder as AppliedCampaignHolder
        bindHolder(vh, item, position)
    }

    override fun createHolder(view: View): RecyclerView.ViewHolder = inflateHolder(view)

    fun inflateHolder(view: View): AppliedCampaignHolder {
        return AppliedCampaignHolder(view)
    }

    fun bindHolder(
        holder: AppliedCampaignHolder,
        item: MarketingCampaignNotification,
        position: Int
    ) {
        holder.titleView.text = item.title
        holder.descriptionView.text = item.description
        // The flag is false only when description is null; the text was already set to that same
        // value on the line above.
        holder.descriptionView.toggleGone(item.description != null)
        holder.iconView.setImageResource(
            when (item.privilegeType) {
                PrivilegeType.GIFT -> R.drawable.ic_applied_campaign_gift
                PrivilegeType.BONUSES, PrivilegeType.UNKNOWN -> R.drawable.ic_applied_campaign_bonus
                PrivilegeType.DISCOUNT -> R.drawable.ic_applied_campaign_discount
                PrivilegeType.STAMPS -> R.drawable.ic_applied_campaign_stamp
            }
        )
    }

    /**
     * Inner, so each holder keeps a reference to its adapter. The three views are looked up once,
     * when the holder is created, not on every bind.
     */
    inner class AppliedCampaignHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(ViewIds.applied_campaign_title)
        val descriptionView: TextView = view.findViewById(ViewIds.applied_campaign_description)
        val iconView: ImageView = view.findViewById(ViewIds.applied_campaign_icon)
    }
}
