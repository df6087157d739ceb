/*
 * Builds order history: HistoryRepositoryImpl, exposed as HistoryApi and built from the API
 * holder, storage and user session, backs both HistoryPager and HistoryOrderInteractor, and the
 * interactor also takes a CurrencyRepository. The repository factory runs first, and the two use
 * cases share data only if they are given the same HistoryApi instance.
 */
package com.redmadrobot.plazius.di.factory

import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor
import com.redmadrobot.evnovel.usecase.history.HistoryPager
import com.redmadrobot.evnovel.repository2.HistoryApi
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.HistoryRepositoryImpl
import com.redmadrobot.plazius.session.UserSession
import ru.evnovel.guestapp.repository.CurrencyRepository

class HistoryModule {

    fun provideHistoryRepository(api: ApiHolder<Api>, storage: PersistentStorage, authHolder: UserSession): HistoryApi =
        HistoryRepositoryImpl(
            api,
            storage,
            authHolder,
        )

    fun provideHistoryUseCase(historyRepository: HistoryApi): HistoryPager =
        HistoryPager(historyRepository)

    fun provideHistoryDetailsUseCase(
        historyRepository: HistoryApi,
        currencyRepository: CurrencyRepository,
    ): HistoryOrderInteractor =
        HistoryOrderInteractor(
            historyRepository,
            currencyRepository,
        )
}
