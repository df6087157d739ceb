/*
 * Shows a gift group as a list whose first entry is the group itself, followed by one row per
 * expiration day. Gifts are sorted by expiration time and bucketed by calendar day. Each bucket
 * becomes one row with the first gift's details and the bucket size, and the list is pushed to the
 * view on the first attach.
 */
package com.redmadrobot.evnovel.marketing.presenters

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.marketing_campaigns.Gift
import com.redmadrobot.evnovel.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.gifts.GiftInGroupItem
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.giftcampaign.ItemsView
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class GiftGroupPresenter(
    private val giftGroup: GiftGroup,
    private val organizationInfo: OrganizationInfo
) : BasePresenter<ItemsView>() {

    @field:Inject lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The group goes first so the view can render it above its gifts; an empty gift list
        // yields a list holding only the group.
        viewState.showItems(mutableListOf<DisplayableItem>().apply {
            add(giftGroup)
            addAll(giftGroup.gifts.buildGiftItems())
        })
    }

    private fun List<Gift>.buildGiftItems(): List<GiftInGroupItem> {
        // Keys carry only day, month and year, so gifts expiring at different times on the same
        // day always share a bucket.
        val dateFormatter = DateTimeFormat.forPattern("dd.MM.yyyy")
        // Gifts expiring on the same day are shown as one item with an instance count
        val grouped: Map<String, List<Gift>> = sortedBy { it.expirationDate.value }
            .groupBy { dateFormatter.print(it.expirationDate.value) }
        // groupBy keeps keys in first-seen order and the input is already sorted, so rows come out
        // in ascending expiration order; e.g. two gifts expiring at different hours of one day and
        // one on a later day give two rows with counts 2 and 1.
        return grouped.map { entry ->
            val subgiftsCount = entry.value.size
            // Every bucket holds at least one gift, so first() cannot throw; after sorting it is
            // that day's earliest-expiring gift.
            val representativeGift = entry.value.first()
            val giftDescription = representativeGift.chosenGift.giftDescription
            val giftName = representativeGift.chosenGift.name
            val imageUrl = representativeGift.chosenGift.imageUrl
            val bonus = representativeGift.chosenGift.bonus
            val price = bonus?.value

            GiftInGroupItem(
                name = giftName,
                giftDescription = giftDescription,
                bonusesAmount = price,
                imageUrl = imageUrl,
                expirationDate = representativeGift.expirationDate,
                count = subgiftsCount
            )
        }
    }

    companion object
}
