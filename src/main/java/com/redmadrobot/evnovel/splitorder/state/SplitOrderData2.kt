/*
 * Immutable split-order screen state holding totals, currency, status, the current user and three
 * lists, each list wrapped in a DataDiffResult. A companion factory builds the baseline instance.
 * The default check compares against a fresh copy of that baseline through data-class equality.
 * The participant check scans only the participant list, looking for real participant entries
 * among other item kinds. Text output is overridden to print all ten fields in constructor order.
 */
package com.redmadrobot.evnovel.splitorder.state

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.split_order.SlitOrderListItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderAvatarInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderParticipantListItem
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

data class SplitOrderData2(
        val subOrderId: String? = null,
        val currentUser: SplitOrderAvatarInfo,
        val organizationIconUrl: String?,
        val overallSum: Int,
        val currencyInfo: CurrencyInfo,
        val participantListItemDiffResult: DataDiffResult<List<SplitOrderParticipantListItem>>,
        val ordersDiffResult: DataDiffResult<List<SlitOrderListItem>>,
        val userChosenOrderListItemsDiffResult: DataDiffResult<List<DisplayableItem>>,
        val splitStatus: OrderStatus,
        val currentUserItemsCount: Int
) {
    /**
     * A new default is built on every call, and data-class equals compares all ten fields, so this
     * is true only when each one equals its default counterpart.
     */
    fun isDefault() = this == createDefault()

    /**
     * True once any element is a SplitOrderParticipantItem; false for an empty list or one holding
     * only other SplitOrderParticipantListItem kinds.
     */
    fun hasParticipantItems() = participantListItemDiffResult.data.any {
        it is SplitOrderParticipantItem
    }

    /**
     * The printed label is SplitOrderData rather than this class's own name.
     */
    override fun toString(): String {
        return "SplitOrderData(subOrderId=$subOrderId, currentUser=$currentUser, " +
                "organizationIconUrl=$organizationIconUrl, overallSum=$overallSum, " +
                "currencyInfo=$currencyInfo, participantListItemDiffResult=$participantListItemDiffResult, " +
                "ordersDiffResult=$ordersDiffResult, " +
                "userChosenOrderListItemsDiffResult=$userChosenOrderListItemsDiffResult, " +
                "splitStatus=$splitStatus, currentUserItemsCount=$currentUserItemsCount)"
    }

    companion object {
        /**
         * Стейт по умолчанию.
         */
        fun createDefault(): SplitOrderData2 {
            // Sums and counts start at zero, every list is empty, the user is the avatar default
            // and the status is ORDERING.
            return SplitOrderData2(
                subOrderId = null,
                currentUser = SplitOrderAvatarInfo.default,
                organizationIconUrl = null,
                overallSum = 0,
                currencyInfo = CurrencyInfo("", null, "", 100),
                participantListItemDiffResult = DataDiffResult(data = emptyList()),
                ordersDiffResult = DataDiffResult(data = emptyList()),
                userChosenOrderListItemsDiffResult = DataDiffResult(data = emptyList()),
                splitStatus = OrderStatus.ORDERING,
                currentUserItemsCount = 0
            )
        }
    }
}
