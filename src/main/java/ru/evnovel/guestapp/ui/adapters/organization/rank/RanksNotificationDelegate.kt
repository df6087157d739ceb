package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.extensions.setVisible
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.recycler.ViewHolder
import com.redmadrobot.evnovel.rank.RankNotificationData

import ru.evnovel.meyramgroup.R

/**
 * Shows a RankNotificationData as a title with an optional body text.
 */
internal class RanksNotificationDelegate : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is RankNotificationData

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_rank_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val notification = items[position] as RankNotificationData
        val view = holder.itemView

        // Views are only ever made visible here and never hidden, so a recycled holder keeps
        // whatever visibility an earlier bind set.
        view.findViewById<LinearLayout>(ViewIds.place_rank_notification_container)
            .setVisible()

        val isTextEmpty = notification.text.isEmpty()

        view.findViewById<TextView>(ViewIds.place_rank_notification_title)
            .setVisible()
        view.findViewById<TextView>(ViewIds.place_rank_notification_title)
            .text = notification.title

        // An empty text is not bound, so the body view keeps its layout state or an earlier value
        // from a recycled holder.
        if (!isTextEmpty) {
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .setVisible()
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .text = notification.text
        }
    }
}
