/*
 * Shows a greeting row at the top of a feed list, built from the time of day and the user's name.
 * The delegate claims every UserInfoItem position and inflates one layout for it. It then hands
 * the cast item to its holder. On each bind the holder calls the supplied getGreetingState lambda
 * to toggle the greeting's visibility and rebuilds the greeting text.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.R as ViewIds
import com.redmadrobot.evnovel.extensions.toggleGone
import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.BaseViewHolder
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import org.joda.time.DateTime
import ru.evnovel.guestapp.ui.model.feed.UserInfoItem
import ru.evnovel.meyramgroup.R

/**
 * getGreetingState is called again on every bind, so a changed value only shows once a row is
 * rebound.
 */
class UserInfoDelegate(
        private val getGreetingState: () -> Boolean
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int) =
            items[position] is UserInfoItem

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
            UserInfoViewHolder(layoutInflater.inflate(R.layout.item_user_info_layout, parent, false))

    /**
     * Payloads are ignored, so a partial rebind still runs the full bind.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as UserInfoViewHolder).bind(items[position] as UserInfoItem)
    }

    inner class UserInfoViewHolder(view: View) : BaseViewHolder(view) {

        private val greetingView: TextView = itemView.findViewById(ViewIds.id.service_user_greetings)

        fun bind(item: UserInfoItem) {
            greetingView.toggleGone(getGreetingState())
            greetingView.text = getGreetingTemplate(itemView.context, item.userName)
        }

        private fun getGreetingTemplate(context: Context, userName: String): String {
            // The clock is read at bind time, so a row keeps its time-of-day text until it is
            // rebound. Because this when is an expression with no else branch, it must cover every
            // GreetingType value.
            var greeting = when (GreetingUtil.getType(DateTime())) {
                GreetingType.MORNING -> context.getString(R.string.greeting_morning)
                GreetingType.DAY -> context.getString(R.string.greeting_day)
                GreetingType.EVENING -> context.getString(R.string.greeting_evening)
                GreetingType.NIGHT -> context.getString(R.string.greeting_night)
            }

            // A userName of "   " yields the greeting alone, while "Guest" yields the greeting
            // followed by ", Guest".
            if (!userName.isBlank()) {
                greeting += ", " + userName
            }

            return greeting
        }

    }
}
