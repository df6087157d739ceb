/*
 * Provides two adapter delegates for loyalty list rows. One shows the current rank's name,
 * cashback and sum, and the other shows a rank notification's title and text. Each delegate looks
 * up its text views once when the view holder is created. On every bind it copies the item's
 * fields into those views.
 */
package ru.evnovel.guestapp.ui.adapters.organization.loyalty

import android.widget.TextView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.rank.RankNotificationData
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.CurrentRankListItem
import ru.evnovel.meyramgroup.R

object RankDelegate {

    fun rankDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<CurrentRankListItem, DisplayableItem>(R.layout.item_place_tab_current_rank) {
            val rankName = itemView.findViewById<TextView>(ViewIds.rank_name)
            val cashback = itemView.findViewById<TextView>(ViewIds.cash_back)
            val rankArchiveSum = itemView.findViewById<TextView>(ViewIds.rank_achive_sum)

            // All three texts are set on every bind, with no payload check, so a recycled row
            // never keeps the previous item's values.
            bind {
                rankName.text = item.rankName
                cashback.text = item.cashback
                rankArchiveSum.text = item.archiveSum
            }
        }

    fun rankNotificationDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<RankNotificationData, DisplayableItem>(R.layout.item_rank_notification) {
            val notificationTitle = itemView.findViewById<TextView>(ViewIds.place_rank_notification_title)
            val notificationText = itemView.findViewById<TextView>(ViewIds.place_rank_notification_text)

            // Both texts are rewritten on each bind, so a reused row always shows the current
            // notification.
            bind {
                notificationTitle.text = item.title
                notificationText.text = item.text
            }
        }
}
