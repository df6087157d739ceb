/*
 * Draws the feed row for EnablePushNotificationFeedListItem. isForViewType claims those positions,
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the constructor's
 * callback to the holder's switch. Every holder this delegate binds shares that one callback.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.model.feed.EnablePushNotificationFeedListItem
import ru.evnovel.meyramgroup.R

class EnablePushNotificationsDelegate(
    private val switchStateEnabledListener: () -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EnablePushNotificationFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(layoutInflater.inflate(R.layout.item_feed_enable_push_notifications_layout, parent, false))
    }

    /**
     * Binding ignores the item, its position and the payloads, and only attaches the callback. A
     * holder of any other class is skipped by the safe cast.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? ViewHolder)?.bind(switchStateEnabledListener)
    }

    inner class ViewHolder(val view: View) : BaseViewHolder(view) {

        private val switchView: Switch = view.findViewById(ViewIds.id.enable_push_notifications_switch)

        fun bind(onSwitchEnabledListener: () -> Unit) {
            // Only turning the switch on fires the callback, and turning it off does nothing. Each
            // bind replaces the switch's previous listener, so a recycled holder keeps a single
            // listener.
            switchView.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onSwitchEnabledListener.invoke()
            }
        }

    }

}
