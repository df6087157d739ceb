/*
 * Binds RankNotificationData items to the rank-notification layout, which shows a title and an
 * optional body text. isForViewType claims each such item and onCreateViewHolder inflates the
 * layout with the inflater it is given. Every bind sets both texts again and decides whether the
 * body is shown, so a recycled holder carries over nothing from an earlier item.
 */
package ru.evnovel.guestapp.ui.adapters.organization.rank

import android.view.LayoutInflater
import android.view.View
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

internal class RanksNotificationDelegate : AdapterDelegate<DisplayableItem>() {

    /**
     * Matching is by type alone, so every RankNotificationData comes here whatever its contents
     * are.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
        items[position] is RankNotificationData

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.item_rank_notification, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast depends on isForViewType having matched this position.
        val notification = items[position] as RankNotificationData
        val view = holder.itemView

        // The container and title are only ever made visible here and never hidden; the body
        // view is hidden when the text is empty.
        view.findViewById<LinearLayout>(ViewIds.place_rank_notification_container)
            .setVisible()

        // Only a zero-length string counts as empty, so a text made of a single space still shows
        // the body view.
        val isTextEmpty = notification.text.isEmpty()

        view.findViewById<TextView>(ViewIds.place_rank_notification_title)
            .setVisible()
        // The title is set on every bind with no check, so an empty title gives a visible but
        // blank title view.
        view.findViewById<TextView>(ViewIds.place_rank_notification_title)
            .text = notification.title

        // An empty text hides and clears the body view, so a recycled holder shows no earlier value.
        if (!isTextEmpty) {
            // The view is made visible before its text is set, so a holder that the else branch
            // hid earlier appears again.
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .setVisible()
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .text = notification.text
        } else {
            // GONE, unlike INVISIBLE, leaves the hidden body with no layout space.
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .text = null
            view.findViewById<TextView>(ViewIds.place_rank_notification_text)
                .visibility = View.GONE
        }
    }
}
