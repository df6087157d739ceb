/*
 * Unwraps a data response, failing with a RuntimeException when its data is null.
 */
package com.redmadrobot.evnovel.response

import com.redmadrobot.evnovel.model.network.base.NWDataResponse
import io.reactivex.Single

fun <T : Any> Single<NWDataResponse<T>>.getResponseData(): Single<T> = flatMap {
    it.data?.let { s -> Single.just(s) } ?: Single.error(RuntimeException())
}
