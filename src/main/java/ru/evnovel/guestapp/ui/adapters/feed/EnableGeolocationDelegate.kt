/*
 * Shows a feed row with a geolocation switch that acts as a one-shot trigger, not a lasting
 * setting. Turning the switch on calls the constructor's callback, and the switch is then turned
 * back off at once.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.ViewIds
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.model.feed.EnableGeolocationFeedListItem
import ru.evnovel.meyramgroup.R

class EnableGeolocationDelegate(
    private val switchStateEnabledListener: () -> Unit,
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is EnableGeolocationFeedListItem
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_feed_enable_geolocation_layout, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as? ViewHolder)?.bind(switchStateEnabledListener)
    }

    inner class ViewHolder(val view: View): BaseViewHolder(view) {
        private val geolocationSwitch: Switch = view.findViewById(ViewIds.enable_geolocation_switch)

        fun bind(onSwitchEnabledListener: () -> Unit) {
            // Example: the user turns the switch on, so this listener gets isChecked true, invokes
            // the callback, then sets isChecked to false. That change fires the listener again
            // with false, which the if ignores, so the callback runs once per toggle and the
            // switch ends unchecked.
            geolocationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    onSwitchEnabledListener.invoke()
                    geolocationSwitch.isChecked = false
                }
            }
        }
    }

}
