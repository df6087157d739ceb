/*
 * Extension converting a SplitOrderData model into SplitOrderData2 state, passing fields
 * positionally and wrapping each list in DataDiffResult.
 */
package com.redmadrobot.evnovel.splitorder.state

import com.redmadrobot.evnovel.model.app.split_order.SplitOrderData
import com.redmadrobot.evnovel.ui.adapter.DataDiffResult

/**
 * Конвертация [SplitOrderData] в [SplitOrderData2].
 */
fun SplitOrderData.toSplitOrderData(): SplitOrderData2 {
    return SplitOrderData2(
        subOrderId,
        currentUser,
        organizationIconUrl,
        overallSum,
        currencyInfo,
        DataDiffResult(data = participants),
        DataDiffResult(data = ordersItems),
        DataDiffResult(data = userChosenItems + overallItem),
        splitStatus,
        currentUserItemsCount
    )
}
