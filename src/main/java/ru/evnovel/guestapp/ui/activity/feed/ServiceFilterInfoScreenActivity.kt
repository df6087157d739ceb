/*
 * Bottom sheet that explains one service filter. It reads a ServiceFilterInfoItem from its launch
 * intent and fills the icon, title, description, central image and button text from that item's
 * resource ids. Its button opens the main screen on the search tab, with the item's tags as search
 * parameters. A bonuses view's visibility depends on whether the item is a loyalty item. Start it
 * through newIntent, since initViews casts the extra without checking it.
 */
package ru.evnovel.guestapp.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.redmadrobot.evnovel.R.id.service_info_bonuses
import com.redmadrobot.evnovel.R.id.service_info_button
import com.redmadrobot.evnovel.R.id.service_info_central_image
import com.redmadrobot.evnovel.R.id.service_info_description
import com.redmadrobot.evnovel.R.id.service_info_icon
import com.redmadrobot.evnovel.R.id.service_info_title
import com.redmadrobot.evnovel.extensions.toggleGone
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.fragment.search.SearchFragment
import ru.evnovel.guestapp.ui.model.dto.SearchParamsData
import ru.evnovel.guestapp.ui.model.feed.LoyaltyServiceFilterInfoItem
import ru.evnovel.guestapp.ui.model.feed.ServiceFilterInfoItem
import ru.evnovel.meyramgroup.R

class ServiceFilterInfoScreenActivity : BottomSheetActivity() {

    companion object {
        private const val TAG = "ServiceFilterInfoScreenActivity"
        /**
         * Prefixing the key with TAG keeps this extra distinct from keys used by other screens.
         */
        private const val SERVICE_FILTER_INFO_ITEM_KEY =
            "${TAG}.info_item"

        fun newIntent(
            context: Context,
            serviceFilterInfoItem: ServiceFilterInfoItem
        ): Intent {
            return Intent(context, ServiceFilterInfoScreenActivity::class.java).apply {
                // The item is read back with getSerializableExtra, so it must travel as a
                // Serializable.
                putExtra(SERVICE_FILTER_INFO_ITEM_KEY, serviceFilterInfoItem)
            }
        }
    }

    override val contentViewId: Int? = R.layout.activity_service_info_screen

    override fun initViews(view: View) {
        // With skipCollapsed, the sheet has no collapsed stop and moves between expanded and
        // hidden.
        behavior.skipCollapsed = true
        // A missing extra gives null and the cast throws, so the screen cannot open without the
        // extra that newIntent puts in.
        val serviceFilterInfoItem =
            intent.getSerializableExtra(SERVICE_FILTER_INFO_ITEM_KEY) as ServiceFilterInfoItem

        view.findViewById<ImageView>(service_info_icon)
            .setImageResource(serviceFilterInfoItem.iconRes)
        view.findViewById<TextView>(service_info_title).text =
            resources.getString(serviceFilterInfoItem.titleRes)
        view.findViewById<TextView>(service_info_description).text =
            resources.getString(serviceFilterInfoItem.descriptionRes)
        view.findViewById<ImageView>(service_info_central_image)
            .setImageResource(serviceFilterInfoItem.centralImageRes)
        view.findViewById<Button>(service_info_button).text =
            resources.getString(serviceFilterInfoItem.buttonTextRes)
        view.findViewById<Button>(service_info_button).setOnClickListener {
            startActivity(
                MainActivity.getIntentClearTop(
                    this, R.id.tab_search, SearchFragment.produceSearchParamsBundle(
                        SearchParamsData.TagId(serviceFilterInfoItem.tags, true)
                    )
                )
            )
        }

        // The argument is true only when the item is a LoyaltyServiceFilterInfoItem, so the
        // bonuses view depends on the item's runtime type alone.
        view.findViewById<TextView>(service_info_bonuses)
            .toggleGone(serviceFilterInfoItem is LoyaltyServiceFilterInfoItem)
    }

}
