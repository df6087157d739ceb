/*
 * Turns one order's history record into grouped display sections: a head row, the order lines and
 * payment totals, refunds, then delivery or pre-order extras. mapSections resolves the currency
 * once, passes it to each priced builder, then adds the resulting lists to a GroupedData builder
 * in a fixed order. The builders share no state. Each builder rescans the transaction list and
 * sums or picks values by transaction type, skipping any transaction whose sum is null.
 */
package com.redmadrobot.plazius.history.items

import com.redmadrobot.evnovel.extensions.asSingletonList
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderItemWithCurrency
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.bonuses2.GroupedData

class OrderHistorySectionsMapper(private val getCurrencyByName: (String?) -> CurrencyInfo) {

    fun mapSections(data: HistoryOrderInfo): GroupedData<DisplayableItem> {
        val builder = GroupedData.Builder<DisplayableItem>()
        // Resolved once so every priced row in all sections shows the same currency.
        val currency = data.order.getCurrency(getCurrencyByName)
        builder.add("HEAD_SECTION", buildHeadSection(data))
        builder.add("ORDER_ITEMS_SECTION", buildOrderItems(data, currency))
        builder.add("ORDER_ITEMS_SECTION", buildPaymentItems(data, currency))
        builder.add("REFUND_SECTION", buildRefundItems(data, currency))
        builder.add("ADDITIONAL_INFO_SECTION", buildAdditionalInfo(data))
        return builder.build()
    }

    // The head item is always present; missing transaction data falls back to defaults.
    private fun buildHeadSection(info: HistoryOrderInfo): List<DisplayableItem> {
        // Only the first transaction feeds the head; with none, the order reads as closed and of
        // Unknown type.
        val transaction = info.transactions?.firstOrNull()
        return OrganizationHistoryItem(
            organizationInfo = transaction?.organization,
            number = transaction?.orderMainInfo?.number,
            isClosed = transaction?.orderMainInfo?.isClosed ?: true,
            orderType = transaction?.orderMainInfo?.orderType ?: OrderHistoryType.Unknown
        ).asSingletonList()
    }

    private fun buildOrderItems(info: HistoryOrderInfo, currency: CurrencyInfo): List<OrderItemWithCurrency> {
        // One item per order line, all with the shared currency; an order with no lines gives an
        // empty list.
        return info.order.orderItems.map {
            OrderItemWithCurrency(it, currency)
        }
    }

    private fun buildPaymentItems(info: HistoryOrderInfo, currency: CurrencyInfo): List<DisplayableItem> {
        val items = arrayListOf<DisplayableItem>()
        // Starts as full sum minus sum to pay, e.g. 1000 - 700 = 300; bonus payments are
        // subtracted below.
        var sumWithBonus = info.order.orderFullSum - info.order.orderSumToPay
        var bonusPayment: Int? = null
        var bonusAccrual: Int? = null
        var tips: Int? = null

        info.transactions?.forEach { trItem ->
            trItem.sum?.let {
                when (trItem.type) {
                    // Bonus accruals and payments add up across transactions, while a later tip
                    // sum replaces an earlier one, so only the last is kept.
                    HistoryType.BonusEvnovelAccrual -> bonusAccrual = it + (bonusAccrual ?: 0)
                    HistoryType.BonusEvnovelPayment -> bonusPayment = it + (bonusPayment ?: 0)
                    HistoryType.TipsPayment -> tips = it
                    else -> {}
                }
            }
        }

        items.add(OrderFullSumItem(info.order.orderFullSum, currency))
        // With bonus payments of 100 and 50, one BonusPaymentItem(150) is added and sumWithBonus
        // drops from 300 to 150; with none, no bonus row appears.
        bonusPayment?.let {
            items.add(BonusPaymentItem(it))
            sumWithBonus -= it
        }

        // In that example OrderSummaryItem(150, 150, ...) reports amountToPay 300 by adding the
        // bonus back.
        items.add(OrderSummaryItem(sumWithBonus, bonusPayment, bonusAccrual, tips, currency))
        return items
    }

    private fun buildRefundItems(info: HistoryOrderInfo, currency: CurrencyInfo): List<DisplayableItem> {
        var refundSum: Int? = null
        var bonusRefund: Int? = null
        // A null transaction list yields no refund section, but any non-null list, even an empty
        // one, yields one RefundItem whose sums may both be null.
        info.transactions?.let { transactions ->
            transactions.forEach { trItem ->
                trItem.sum?.let {
                    when (trItem.type) {
                        // Card and wallet refunds overwrite each other, so the last one wins;
                        // bonus refunds accumulate.
                        HistoryType.MoneyCardRefund,
                        HistoryType.ApplePayRefund,
                        HistoryType.GooglePayRefund -> refundSum = it
                        HistoryType.BonusEvnovelRefund -> {
                            bonusRefund = it + (bonusRefund ?: 0)
                        }
                        else -> {}
                    }
                }
            }

            return listOf(RefundItem(refundSum, bonusRefund, currency))
        }

        return emptyList()
    }

    private fun buildAdditionalInfo(info: HistoryOrderInfo): List<DisplayableItem> {
        val items = arrayListOf<DisplayableItem>()
        // Delivery comes before pre-order; the list holds zero, one or two items.
        info.deliveryOrderInfo?.let { items.add(DeliveryOrderItem(it)) }
        info.preOrderInfo?.let { items.add(PreOrderItem(it)) }
        return items
    }
}
