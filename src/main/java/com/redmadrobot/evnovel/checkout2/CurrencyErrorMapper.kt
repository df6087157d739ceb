package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.model.app.CurrencyInfo
import io.reactivex.functions.Function

/**
 * Falls back to an empty currency list on error.
 */
internal object CurrencyErrorMapper : Function<Throwable, List<CurrencyInfo>> {

    /**
     * Lets this object serve as an RxJava error handler, so a failed currency load yields an empty
     * list instead of an error.
     */
    override fun apply(error: Throwable): List<CurrencyInfo> = toEmptyCurrencyList(error)

    /**
     * The error is ignored and the result is always empty.
     */
    fun toEmptyCurrencyList(error: Throwable): List<CurrencyInfo> {
        return emptyList()
    }
}
