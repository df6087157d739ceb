/*
 * Loads one history order together with the currency list, and keeps the currencies on the
 * interactor as a side result.
 */
package com.redmadrobot.evnovel.usecase.history

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.repository2.HistoryApi
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.evnovel.guestapp.repository.CurrencyRepository

class HistoryOrderInteractor(
    private val historyRepository: HistoryApi,
    private val currencyRepository: CurrencyRepository
) : BaseViewModel() {

    /**
     * Starts empty and is replaced only when both requests in loadOrder succeed; a failed load
     * leaves the previous list.
     */
    var currencies = emptyList<CurrencyInfo>()
        private set

    fun loadOrder(orderId: String): Single<HistoryOrderInfo> {
        // zip waits for both sources. If either fails, the Single fails and nothing is stored.
        return Single.zip(
            historyRepository
                .getHistoryOrder(orderId),
            currencyRepository
                .getCurrenciesList(),
            BiFunction<HistoryOrderInfo, List<CurrencyInfo>, HistoryOrderInfo> { historyOrder, currencies ->
                this.currencies = currencies
                historyOrder
            }
        )
    }
}
