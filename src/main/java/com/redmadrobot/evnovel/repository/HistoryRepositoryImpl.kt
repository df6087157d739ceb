/*
 * Loads the user's order history and single orders through authenticated requests from
 * BaseRepository, which supplies the user id. getHistory asks the shared RequestCache for a limit
 * and offset. fetchHistory loads and converts pages with loadConvertedPages, and its callback
 * records the resulting offset back into the same cache, so consecutive calls share paging state.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.extensions.RequestCache
import com.redmadrobot.evnovel.extensions.loadConvertedPages
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.converter.HistoryItemConverter
import com.redmadrobot.evnovel.model.converter.history.HistoryOrderInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository2.HistoryApi
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import kotlin.jvm.Volatile

/**
 * Репозиторий достающий историю заказов пользователя.
 */
internal class HistoryRepositoryImpl(
    val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    authHolder: UserSession
) : BaseRepository(authHolder), HistoryApi {
    /**
     * Volatile covers only the reference; the cache object itself is changed by getHistory and by
     * the callback in fetchHistory.
     */
    @Volatile
    private var requestCache = RequestCache<Unit>()

    override fun getHistory(page: Int, size: Int, isServiceOrderFlow: Boolean): Single<List<HistoryItem>> {
        return makeAuthRequestSingle {
            requestCache
                .obtainLoadingParams(page, size, Unit, !isServiceOrderFlow)
                .run {
                    // Here this is the LoadingParams and it is the user id.
                    fetchHistory(this, it)
                }
        }
    }

    /**
     * Converts the network response, then returns only its data part.
     */
    override fun getHistoryOrder(orderId: String): Single<HistoryOrderInfo> {
        return makeAuthRequestSingle { userId ->
            api.provide()
                .getOrderInfo(orderId, userId)
                .map { HistoryOrderInfoConverter.fromNetwork(it) }
                .map { it.data }
        }
    }

    /**
     * Null page data becomes an empty list, and each page request passes "rank" along with the
     * user id.
     */
    private fun fetchHistory(cacheEntry: RequestCache.LoadingParams, userId: String): Single<List<HistoryItem>> {
        return loadConvertedPages(
            "HistoryDataRepository",
            emptyList(),
            cacheEntry.limit,
            cacheEntry.offset,
            { item -> HistoryItemConverter.fromNetwork(item) },
            { page, size ->
                api.provide()
                    .getUserActivityHistory(userId, page, size, "rank")
                    .map { it.data ?: emptyList() }
            },
            { result -> requestCache.recordOffset(result, Unit) }
        )
    }

    companion object {

    }
}
