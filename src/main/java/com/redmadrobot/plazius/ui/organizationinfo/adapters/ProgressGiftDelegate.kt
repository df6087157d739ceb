/*
 * Draws a stamp-collection campaign item as a row with a circular progress indicator, a stamps
 * caption and the campaign name. onBindViewHolder turns the item's position and totalCount into a
 * percentage that fills the circle. The circle's text shows the raw position instead. A tap
 * forwards the item to the listener.
 */
package com.redmadrobot.plazius.ui.organizationinfo.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.plazius.ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import com.redmadrobot.plazius.ui.adapter.ItemViewHolder
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import ru.evnovel.meyramgroup.R

class ProgressGiftDelegate(
    private val clickListener: ((item: GiftCampaignItem) -> Unit),
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is GiftCampaignItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        ItemViewHolder(
            layoutInflater.inflate(
                R.layout.item_organization_info_progress_gift,
                parent,
                false
            )
        )

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as GiftCampaignItem
        holder.itemView.apply {
            // The tap scale effect is added only when the X_BUILD build flag is set, and it is
            // applied again on every bind of the row.
            if (BuildConfig.X_BUILD) {
                addTapScaleEffect()
            }
            setOnClickListener {
                clickListener(item)
            }
            val text = findViewById<TextView>(ViewIds.item_organization_info_progress_gift_text)
            text.text = context.getString(
                R.string.stamps_template,
                item.position,
                item.totalCount
            )
            // Float division avoids integer truncation: position 3 of totalCount 10 gives 30.
            val percent = item.position.toFloat() / item.totalCount * 100f
            // Progress starts over once the position passes the total
            val percentInRound = if (percent > 100f) percent % 100f else percent
            // Wrapping example: position 12 of 10 gives 120, which is drawn as 20. Exactly 10 of
            // 10 gives 100, which is not above 100 and so stays a full circle.
            findViewById<CircleProgressView>(ViewIds.item_organization_info_progress_gift_view).progressPercent =
                percentInRound
            val campaignsName: TextView =
                findViewById(ViewIds.item_organization_info_progress_gift_campaigns_name)
            campaignsName.text = item.campaign.name
            // The text uses the unwrapped position, so position 12 shows "12" over a circle filled
            // to 20 percent.
            findViewById<CircleProgressView>(ViewIds.item_organization_info_progress_gift_view)
                .setPercentText(item.position.toString())
        }
    }
}
