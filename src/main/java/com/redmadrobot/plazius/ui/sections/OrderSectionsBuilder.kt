/*
 * Turns a PaymentResultInfo into a GroupedData of DisplayableItems, split into named sections in a
 * fixed order. build lists pairs of section key and items. Optional sections come from helpers
 * that return null when their data is absent, and listOfNotNull drops them. The pairs are then fed
 * to GroupedData.Builder in list order. The FeatureToggles instance is read only for the confetti
 * flag on the title item.
 */
package com.redmadrobot.plazius.ui.sections

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.model.ui_data.ty_page.GiftData
import com.redmadrobot.evnovel.model.ui_data.ty_page.StampData
import com.redmadrobot.evnovel.checkout2.PaymentResultInfo
import com.redmadrobot.evnovel.checkout2.PaymentResultRow
import com.redmadrobot.evnovel.checkout2.PreorderPhoneItem
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.bonuses2.GroupedData
import com.redmadrobot.evnovel.model2.EmptyItem2
import com.redmadrobot.evnovel.model2.ExpandableGroupItem
import com.redmadrobot.evnovel.model2.GiftItemData
import com.redmadrobot.evnovel.model2.PlaceholderItem
import com.redmadrobot.evnovel.model2.PreorderPhoneSectionItem
import com.redmadrobot.evnovel.model2.StampListItem
import com.redmadrobot.evnovel.model2.toGiftItemData
import com.redmadrobot.evnovel.model2.toOrderHistorySectionItem
import com.redmadrobot.evnovel.model2.toPaymentResultRawCardItem
import com.redmadrobot.evnovel.model2.toPaymentResultRawItem
import com.redmadrobot.evnovel.model2.toPaymentResultTitleItem
import com.redmadrobot.evnovel.model2.toPreorderPhoneSectionItem
import com.redmadrobot.evnovel.model2.toStampItemData

class OrderSectionsBuilder(private val appConfigManager: FeatureToggles) {

    /**
     * Cost rows are mapped first because their count decides whether the expandable-group sections
     * appear. With two cost rows, both the collapse and expand sections are added. With none, both
     * helpers return null and are dropped.
     */
    fun build(data: PaymentResultInfo): GroupedData<DisplayableItem> {
        val costsSectionData = data.paymentInfo.map { it.toDisplayableItem() }
        // Absent (null) sections are skipped
        val allSections = listOfNotNull(
            HEAD_SECTION to listOf(data.paymentResultTitleData.toPaymentResultTitleItem(appConfigManager.showConfettiAnimation())),
            COSTS_SECTION to costsSectionData,
            OVERALL_AND_BONUS_INCOME_SECTION to data.additionalPaymentData.map { it.toPaymentResultRawItem() },
            collapseSection(costsSectionData.isNotEmpty()),
            expandSection(costsSectionData.isNotEmpty()),
            ORDER_HISTORY_SECTION to listOf(data.orderHistoryData.toOrderHistorySectionItem()),
            giftsSection(data.giftsData),
            stampsSection(data.stampsData),
            preorderPhoneSection(data.preorderPhoneData),
            REVIEW_SECTION to listOf(PlaceholderItem())
        )

        // Sections are added in the order of allSections, so reordering that list reorders the
        // groups in the result.
        val accBuilder = GroupedData.Builder<DisplayableItem>()
        allSections.forEach { sectionData ->
            accBuilder.add(sectionData.first, sectionData.second)
        }
        return accBuilder.build()
    }

    /**
     * Each payment row becomes a plain item or a card-style item, depending on its subtype.
     */
    private fun PaymentResultRow.toDisplayableItem(): DisplayableItem = when (this) {
        is PaymentResultRow.Item -> this.toPaymentResultRawItem()
        is PaymentResultRow.CardItem -> this.toPaymentResultRawCardItem()
    }

    /**
     * The collapse and expand sections hold the same two items and differ only in their key and
     * the isCollapse flag. Each pairs the group item with an EmptyItem2.
     */
    private fun expandSection(shouldShow: Boolean): Pair<String, List<DisplayableItem>>? =
        if (shouldShow) {
            EXPANDABLE_GROUP_SECTION_EXPAND to listOf(ExpandableGroupItem(isCollapse = false), EmptyItem2())
        } else null

    private fun collapseSection(shouldShow: Boolean): Pair<String, List<DisplayableItem>>? =
        if (shouldShow) {
            EXPANDABLE_GROUP_SECTION_COLLAPSE to listOf(ExpandableGroupItem(isCollapse = true), EmptyItem2())
        } else null

    /**
     * A non-null gift list yields a section even when it is empty.
     */
    private fun giftsSection(giftsData: List<GiftData>?): Pair<String, List<GiftItemData>>? =
        giftsData?.let {
            GIFTS_SECTION to it.map { giftData -> giftData.toGiftItemData() }
        }

    /**
     * All stamps are wrapped into a single StampListItem, so three stamps give one section holding
     * one item. A null or empty list gives no section.
     */
    private fun stampsSection(stampsData: List<StampData>?): Pair<String, List<StampListItem>>? =
        stampsData?.map { it.toStampItemData() }
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                STAMPS_SECTION to listOf(StampListItem(it))
            }

    /**
     * The section is dropped when the phone data is null and also when its conversion returns
     * null.
     */
    private fun preorderPhoneSection(preorderPhoneData: PreorderPhoneItem?): Pair<String, List<PreorderPhoneSectionItem>>? =
        preorderPhoneData?.let {
            it.toPreorderPhoneSectionItem()?.let { item ->
                PREORDER_PHONE_SECTION to listOf(item)
            }
        }

    /**
     * These keys name each section in GroupedData, and each value matches its constant's name.
     */
    private companion object {
        const val HEAD_SECTION = "HEAD_SECTION"
        const val COSTS_SECTION = "COSTS_SECTION"
        const val OVERALL_AND_BONUS_INCOME_SECTION = "OVERALL_AND_BONUS_INCOME_SECTION"
        const val EXPANDABLE_GROUP_SECTION_COLLAPSE = "EXPANDABLE_GROUP_SECTION_COLLAPSE"
        const val EXPANDABLE_GROUP_SECTION_EXPAND = "EXPANDABLE_GROUP_SECTION_EXPAND"
        const val ORDER_HISTORY_SECTION = "ORDER_HISTORY_SECTION"
        const val GIFTS_SECTION = "GIFTS_SECTION"
        const val STAMPS_SECTION = "STAMPS_SECTION"
        const val PREORDER_PHONE_SECTION = "PREORDER_PHONE_SECTION"
        const val REVIEW_SECTION = "REVIEW_SECTION"
    }
}
