/*
 * Chains page requests through flatMap, each issued only after the previous page arrives; a failed
 * page fails the whole result.
 */
package com.redmadrobot.evnovel.extensions

import io.reactivex.Single

/**
 * Requests pages of [limit] items, one after another, until a page comes back shorter than
 * [limit], and gives all items in page order.
 */
fun <T> loadAll(limit: Int, loadPage: (limit: Int, offset: Int) -> Single<List<T>>): Single<List<T>> {
    fun loadFrom(offset: Int, loaded: List<T>): Single<List<T>> =
        loadPage(limit, offset).flatMap { page ->
            val all = loaded + page
            // With limit 20 and pages of 20, 20 and 7 items, offsets 0, 20 and 40 are requested
            // and 47 items returned; a total that is an exact multiple of the limit costs one
            // extra, empty page.
            if (page.size < limit) Single.just(all) else loadFrom(offset + limit, all)
        }
    return loadFrom(0, emptyList())
}
