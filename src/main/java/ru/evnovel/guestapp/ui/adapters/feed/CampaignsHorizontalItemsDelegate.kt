/*
 * Shows a MarketingCampaignsHorizontalItem as a feed row: a clickable title above a horizontal
 * list of campaign cards. The delegate passes its shared view pool and three callbacks to each new
 * NestedHorizontalScrollViewHolder, which builds its inner adapter from CampaignBigCardDelegate
 * and sets up the list in init. On bind, the row's title and outer adapter position go to the base
 * class as band name and order, with no band id. A scroll that starts on a campaign card is
 * reported with that campaign's id and name and its inner position.
 */
package ru.evnovel.guestapp.ui.adapters.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.redmadrobot.evnovel.model.recycler.AdapterDelegate
import com.redmadrobot.evnovel.model.recycler.DelegationAdapter
import com.redmadrobot.evnovel.model.recycler.DisplayableItem

import ru.evnovel.guestapp.ui.adapters.campaigns.CampaignBigCardDelegate
import ru.evnovel.guestapp.ui.model.analytics.PersonalFeedHorizontalScrollAnalyticsData
import ru.evnovel.guestapp.ui.model.feed.MarketingCampaignsHorizontalItem
import ru.evnovel.guestapp.usecase.campaign.MarketingCampaignFeedDisplayableItem
import ru.evnovel.meyramgroup.R

class CampaignsHorizontalItemsDelegate(
    private val recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onTitleClickListener: () -> Unit,
    private val onItemClickListener: (MarketingCampaignFeedDisplayableItem) -> Unit,
    private val scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * The casts in onBindViewHolder depend on this check routing only campaign rows here.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is MarketingCampaignsHorizontalItem

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // The inflated layout must contain the title and items_list views that the holder looks
        // up.
        val view = layoutInflater.inflate(R.layout.item_feed_campaigns_list_layout, parent, false)
        return NestedHorizontalScrollViewHolder(
            view,
            recyclerViewPool,
            onTitleClickListener,
            onItemClickListener,
            scrollAnalyticsListener
        )
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // position is the row's index in the outer list and becomes bandPositionInMainFeed, so a
        // row at index 3 reports order 3. The band id is always null, and payloads are ignored.
        val item = items[position] as MarketingCampaignsHorizontalItem
        (holder as NestedHorizontalScrollViewHolder).bind(item, null, item.title, position)
    }

    inner class NestedHorizontalScrollViewHolder(
        view: View,
        recyclerViewPool: RecyclerView.RecycledViewPool,
        val onTitleClickListener: () -> Unit,
        private val onItemClickListener: (MarketingCampaignFeedDisplayableItem) -> Unit,
        scrollAnalyticsListener: (PersonalFeedHorizontalScrollAnalyticsData) -> Unit
    ) :
        BaseNestedHorizontalScrollViewHolder<MarketingCampaignsHorizontalItem>(
            view,
            recyclerViewPool,
            scrollAnalyticsListener
        ) {
        private val title = view.findViewById<TextView>(R.id.title)
        override val recycler: RecyclerView = view.findViewById(R.id.items_list)
        /**
         * Each holder gets its own inner adapter, built with the click listener that was passed to
         * the constructor.
         */
        override val recyclerAdapter =
            DelegationAdapter<DisplayableItem>().apply {
                addDelegates(
                    CampaignBigCardDelegate(
                        fullWidth = false,
                        clickListener = onItemClickListener
                    )
                )
            }

        /**
         * This block sits after the property initialisers, so recycler and recyclerAdapter are
         * already set when initRecycler reads them.
         */
        init {
            initRecycler()
        }

        override fun bind(
            item: MarketingCampaignsHorizontalItem,
            bandId: String?,
            bandTitle: String?,
            bandPositionInMainFeed: Int
        ) {
            super.bind(item, bandId, bandTitle, bandPositionInMainFeed)
            title.text = bandTitle
            // Each bind installs a new click listener, replacing the previous one.
            title.setOnClickListener { onTitleClickListener.invoke() }
        }

        override fun convertItemToStartScrollData(
            displayableItem: DisplayableItem,
            position: Int
        ): StartScrollData? {
            // An item of any other type yields null, so its scroll is not reported. A scroll that
            // starts on the campaign at inner index 2 records that campaign's id and name with
            // position 2.
            return if (displayableItem is MarketingCampaignFeedDisplayableItem) {
                StartScrollData(
                    displayableItem.marketingCampaign.id,
                    displayableItem.marketingCampaign.name,
                    position
                )
            } else {
                null
            }
        }
    }
}
