/*
 * Paged search by offset and limit that returns DisplayableItem lists for a query, optionally near
 * coordinates.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import io.reactivex.Single

interface SearchApi {

    fun searchItems(
        query: CharSequence,
        lat: Double?,
        lon: Double?,
        offset: Int,
        limit: Int
    ): Single<List<DisplayableItem>>
}
