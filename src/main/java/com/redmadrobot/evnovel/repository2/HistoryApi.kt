/*
 * Paged history retrieval by offset and limit, with a refresh flag, plus the details of one
 * history order by id.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import io.reactivex.Single

interface HistoryApi {

    fun getHistory(offset: Int, limit: Int, refresh: Boolean): Single<List<HistoryItem>>

    fun getHistoryOrder(orderId: String): Single<HistoryOrderInfo>
}
