/*
 * Builds three recycler adapter delegates that share one card layout, showing a single gift, a
 * gift group or a stamp campaign around a circular progress view. Each delegate looks up its views
 * and sets click handling once, when a holder is created, then refreshes texts and progress in
 * bind for each item it is given. Gift and group cards always draw a full ring, while the campaign
 * card fills the ring in proportion to the stamps collected.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.addTapScaleEffect
import com.redmadrobot.evnovel.model2.GiftCampaignItem
import com.redmadrobot.evnovel.model.app.marketing_campaigns.MarketingCampaign
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.setOnSingleClickListener
import com.redmadrobot.plazius.ui.view.organization_info.CircleProgressView
import com.redmadrobot.plazius.ui.view.organization_info.circleImageView
import com.redmadrobot.plazius.ui.view.organization_info.percentTextView
import ru.evnovel.guestapp.core.model.gift.Gift
import ru.evnovel.guestapp.core.model.gift.GiftGroup
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.GiftGroupListItem
import ru.evnovel.guestapp.ui_data.place.GiftListItem
import ru.evnovel.guestapp.utils.recycler.applyCardWidth
import ru.evnovel.meyramgroup.R

object GiftDelegate {

    fun giftDelegate(
        clickListener: (Gift) -> Unit,
        fullWidth: Boolean = false
    ): AdapterDelegate<DisplayableItem> = adapterDelegate<GiftListItem, DisplayableItem>(R.layout.item_place_tab_gift) {
        with(itemView) {
            // Card width is applied only when fullWidth is false; with true the view keeps the
            // width from its layout.
            if (!fullWidth) applyCardWidth()
            addTapScaleEffect()
            // The listener reads item when the click happens, so it reports the item currently
            // bound to this holder, not the first one.
            setOnSingleClickListener { clickListener(item.gift) }
            val progressView = findViewById<CircleProgressView>(ViewIds.id.gift_progress)
            val giftName = findViewById<TextView>(ViewIds.id.gift_name)
            val expirationDate = findViewById<TextView>(ViewIds.id.gift_description)
            bind {
                giftName.text = item.gift.name
                expirationDate.text = item.date
                progressView.circleImageView.setImageDrawable(item.image)
                progressView.setPercentText(item.progressPercent)
                // The ring is always drawn full here; the gift's own percentage appears only as
                // text.
                progressView.progressPercent = 100f
            }
        }
    }

    fun giftGroupDelegate(
        clickListener: (GiftGroup) -> Unit
    ): AdapterDelegate<DisplayableItem> = adapterDelegate<GiftGroupListItem, DisplayableItem>(R.layout.item_place_tab_gift) {
        with(itemView) {
            applyCardWidth()
            addTapScaleEffect()
            setOnSingleClickListener { clickListener(item.giftGroup) }
            val progressView = findViewById<CircleProgressView>(ViewIds.id.gift_progress)
            val giftName = findViewById<TextView>(ViewIds.id.gift_name)
            val expirationDate = findViewById<TextView>(ViewIds.id.gift_description)
            // Counter mode is switched on once per holder because every group card uses it.
            progressView.showCounter()
            bind {
                giftName.text = item.giftGroup.name
                expirationDate.text = item.date
                progressView.circleImageView.setImageDrawable(item.image)
                // The counter shows how many gifts the group holds, so a group of three gifts
                // shows "3".
                progressView.setCounterText(item.giftGroup.gifts.size.toString())
                progressView.progressPercent = 100f
            }
        }
    }

    fun giftWithCampaignDelegate(
        clickListener: (MarketingCampaign) -> Unit
    ): AdapterDelegate<DisplayableItem> = adapterDelegate<GiftCampaignItem, DisplayableItem>(R.layout.item_place_tab_gift) {
        with(itemView) {
            applyCardWidth()
            addTapScaleEffect()
            setOnSingleClickListener { clickListener(item.campaign) }
            val progressView = findViewById<CircleProgressView>(ViewIds.id.gift_progress)
            val giftName = findViewById<TextView>(ViewIds.id.gift_name)
            val description = findViewById<TextView>(ViewIds.id.gift_description)
            // The percent text is coloured once per holder, since bind never changes its colour.
            progressView.percentTextView.setTextColor(ContextCompat.getColor(this@adapterDelegate.context, R.color.sberfood_orange))
            bind {
                giftName.text = item.campaign.name
                // The description fills the stamps template with the current position and the
                // total count.
                description.text = this@adapterDelegate.context.getString(R.string.stamps_template, item.position, item.totalCount)
                // totalCount is converted to Float so the division keeps its fraction; position 3
                // of 10 gives 30.
                var progress = item.position / item.totalCount.toFloat() * 100f
                // Progress beyond a full circle wraps around
                if (progress > 100f) progress %= 100f
                // After the wrap, position 12 of 10 gives 120, which becomes 20; exactly 100 is
                // not above 100, so it stays a full ring.
                progressView.progressPercent = progress
                // The text shows the raw stamp position, such as "12", rather than a percentage.
                progressView.setPercentText(item.position.toString())
            }
        }
    }
}
