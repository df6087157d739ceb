/*
 * Builds the detailed history view of an order from its network payload. The public entry point
 * unwraps the data envelope and passes it to a private overload. That overload requires the order
 * and converts the optional sections: transactions, delivery info and pre-order info. Each
 * optional section is guarded, so a ConvertException is logged and that section becomes null
 * instead of failing the whole result. The delivery and pre-order converters are public
 * fromNetwork overloads, chosen by argument type, and can also be called on their own.
 */
package com.redmadrobot.evnovel.model.converter.history

import com.redmadrobot.evnovel.model.app.hisotry.DeliveryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfoData
import com.redmadrobot.evnovel.model.app.hisotry.PreOrderInfo
import com.redmadrobot.evnovel.model.converter.HistoryItemConverter
import com.redmadrobot.evnovel.model.converter.OrderConverter
import com.redmadrobot.evnovel.model.converter.getOrDie
import com.redmadrobot.evnovel.model.network.history.detail.NWDeliveryOrderInfo
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfo
import com.redmadrobot.evnovel.model.network.history.detail.NWHistoryOrderInfoData
import com.redmadrobot.evnovel.model.network.history.detail.NWPreorderOrderInfo
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

object HistoryOrderInfoConverter {
    fun fromNetwork(source: NWHistoryOrderInfoData): HistoryOrderInfoData {
        // The labels given to getOrDie are dotted paths from the envelope, such as
        // HistoryOrderInfoData.data.order, so each check names its place in the payload.
        val historyOrderInfo = fromNetwork(source.data.getOrDie("HistoryOrderInfoData.data"))
        return HistoryOrderInfoData(
            historyOrderInfo
        )
    }

    /**
     * This private overload is chosen because source.data has the type NWHistoryOrderInfo.
     */
    private fun fromNetwork(info: NWHistoryOrderInfo): HistoryOrderInfo {
        val order = info.order.getOrDie("HistoryOrderInfoData.data.order")
        // A single failed item drops the whole transaction list
        val transactions = info.transactions?.let {
            try {
                it.map { item -> HistoryItemConverter.fromNetwork(item) }
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        // isSplit is copied as it is, with no presence check.
        val isSplitInfo = info.isSplit
        val deliveryInfo = info.deliveryInfo?.let {
            try {
                // This resolves to the NWDeliveryOrderInfo overload below, whose checks on
                // deliveryDate and address can fail inside this try.
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        val preOrderInfo = info.preOrderInfo?.let {
            try {
                // This resolves to the NWPreorderOrderInfo overload, so a missing address only
                // clears preOrderInfo.
                fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        // OrderConverter runs outside any try, so a failure while converting the order is not
        // caught here, unlike the optional sections.
        return HistoryOrderInfo(
            order = OrderConverter.fromNetwork(order),
            transactions = transactions,
            isSplit = isSplitInfo,
            deliveryOrderInfo = deliveryInfo,
            preOrderInfo = preOrderInfo
        )
    }

    fun fromNetwork(source: NWDeliveryOrderInfo): DeliveryOrderInfo {
        return with(source) {
            // Only description is optional; deliveryDate and address both go through getOrDie.
            DeliveryOrderInfo(
                deliveryDate = deliveryDate.getOrDie("DeliveryOrderInfo.deliveryDate"),
                description = description,
                address = address.getOrDie("DeliveryOrderInfo.address")
            )
        }
    }

    fun fromNetwork(source: NWPreorderOrderInfo): PreOrderInfo {
        return with(source) {
            PreOrderInfo(
                address = address.getOrDie("PreOrderInfo.address")
            )
        }
    }
}
