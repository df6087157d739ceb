/*
 * Builds two list-item delegates for a RecyclerView of DisplayableItem: one renders a GiftGroup
 * header from the group's chosen gift, and the other renders a single GiftInGroupItem row. Each
 * delegate looks up its views once, when the holder is created, and fills them in bind for every
 * item it is given. The row delegate takes its icon, count text and expiration text from
 * GiftFormatter.
 */
package com.redmadrobot.plazius.ui.activity.stamps

import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.plazius.R.id as ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.gifts.GiftInGroupItem
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.utils.loadImage
import ru.evnovel.meyramgroup.R

fun groupHeaderDelegate() = adapterDelegate<GiftGroup, DisplayableItem>(R.layout.item_gift_group_header) {
  val giftGroupImage = itemView.findViewById<ImageView>(ViewIds.gift_group_image)
  val giftGroupLabel = itemView.findViewById<TextView>(ViewIds.gift_group_label)
  val giftGroupDescription = itemView.findViewById<TextView>(ViewIds.gift_group_description)

  bind {
    // The header is filled entirely from chosenGift, with ic_placeholder_gift_big passed to
    // loadImage as the placeholder.
    val dummyGift = item.chosenGift

    giftGroupImage.loadImage(dummyGift.imageUrl, R.drawable.ic_placeholder_gift_big)
    giftGroupLabel.text = dummyGift.name
    giftGroupDescription.text = dummyGift.giftDescription
  }
}

fun giftInGroupDelegate() = adapterDelegate<GiftInGroupItem, DisplayableItem>(R.layout.item_gift_group_gift) {
  val itemIcon = itemView.findViewById<ImageView>(ViewIds.item_gift_icon)
  val itemCount = itemView.findViewById<TextView>(ViewIds.item_gift_count)
  val giftLabel = itemView.findViewById<TextView>(ViewIds.item_gift_label)
  val giftExpirationDate = itemView.findViewById<TextView>(ViewIds.item_gift_expiration_date)

  bind {
    val item = item

    // A null bonusesAmount passes true and picks the plain gift icon; any bonus amount picks the
    // bonus icon.
    itemIcon.setImageResource(GiftFormatter.giftIconRes(item.bonusesAmount == null))
    // Visibility is driven by count > 1, so a count of 1 is treated differently from 2, while the
    // text is still set in both cases.
    itemCount.toggleGone(item.count > 1)
    itemCount.text = GiftFormatter.formatCount(item.count)
    giftLabel.text = item.name
    giftExpirationDate.text = GiftFormatter.formatExpirationDate(context, item.expirationDate)
  }
}
