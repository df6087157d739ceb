/*
 * Caches currencies from the server in memory for up to 24 hours. getCurrenciesList reuses the
 * cache unless it is empty or stale, while loadCurrencies always reloads. Both go through
 * loadFromServer, which replaces the cache only on success.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.converter.CurrencyInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.response.getResponseData
import io.reactivex.Completable
import io.reactivex.Single
import ru.evnovel.guestapp.repository.CurrencyRepository
import java.util.concurrent.TimeUnit

class CurrencyRepositoryImpl(
    private val api: ApiHolder<Api>,
    private val resourceManager: ResourceProvider
) : CurrencyRepository {

    private val cacheLifetime: Long = TimeUnit.HOURS.toMillis(24)

    private val dataCache = mutableListOf<CurrencyInfo>()

    /**
     * At 0, the first check always sees the data as stale.
     */
    private var lastLoadTime: Long = 0

    override fun loadCurrencies(): Completable {
        return loadFromServer().ignoreElement()
    }

    override fun getCurrenciesList(): Single<List<CurrencyInfo>> {
        // Loaded at T and asked at T+25h: 90,000,000 > 86,400,000 ms, so the list is reloaded.
        val isOutdatedData = (System.currentTimeMillis() - lastLoadTime) > cacheLifetime
        return if (dataCache.isEmpty() || isOutdatedData) {
            loadFromServer()
        } else {
            Single.just(dataCache)
        }
    }

    private fun loadFromServer(): Single<List<CurrencyInfo>> {
        return api.provide()
            .getCurrencies()
            .getResponseData()
            .map { it.map { CurrencyInfoConverter.fromNetwork(it) } }
            .doOnSuccess {
                // A failed request skips this block, so the old list and load time are kept.
                dataCache.clear()
                lastLoadTime = System.currentTimeMillis()
                dataCache.addAll(it)
            }

    }
}
