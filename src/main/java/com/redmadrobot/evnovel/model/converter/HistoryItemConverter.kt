/*
 * Converts one network history entry into an app HistoryItem. type, date and organization pass
 * through getOrDie, and organization is then handed to OrganizationHistoryInfoConverter. The order
 * and rank parts are optional and built inline. If either throws XException.ConvertException while
 * being built, it is logged and replaced by null, so the entry survives without it.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.hisotry.RankHistoryInfo
import com.redmadrobot.evnovel.model.network.history.NWHistoryItem
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object HistoryItemConverter {
    fun fromNetwork(source: NWHistoryItem): HistoryItem =
        HistoryItem(
            type = source.type.getOrDie("type"),
            date = source.date.getOrDie("date"),
            organization = OrganizationHistoryInfoConverter.fromNetwork(
                source.organization.getOrDie("organization")
            ),
            orderMainInfo = try {
                // Inside a present order, id passes through getOrDie, and a missing isClosed
                // defaults to true.
                source.order?.let {
                    OrderHistoryInfo(
                        id = it.id.getOrDie("order history guid"),
                        number = it.number,
                        orderType = it.orderType,
                        isClosed = it.isClosed ?: true
                    )
                }
            } catch (legacy: XException.ConvertException) {
                Timber.e(legacy)
                null
            },
            rank = try {
                // The rank index passes through getOrDie and is narrowed with toInt.
                source.rank?.let {
                    RankHistoryInfo(
                        index = it.index.getOrDie("rank index").toInt()
                    )
                }
            } catch (legacy: XException.ConvertException) {
                Timber.e(legacy)
                null
            },
            sum = source.sum
        )
}
