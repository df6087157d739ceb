/*
 * Splits currency handling into a load step that only signals completion and a read step that
 * emits the list.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.evnovel.model.app.CurrencyInfo

import io.reactivex.Completable
import io.reactivex.Single

interface CurrencyRepository {

    fun loadCurrencies(): Completable

    fun getCurrenciesList(): Single<List<CurrencyInfo>>
}
