/*
 * Converts loaded information URLs into picker items. Entries that cannot be converted or have no
 * title are dropped, and the rest are ordered by their order field.
 */
package com.redmadrobot.plazius.auth.presenter

import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.plazius.information.toInformationUrlType
import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.functions.Function

internal object InformationUrlsMapper : Function<List<InformationUrl>, List<InformationItem>> {

    override fun apply(t: List<InformationUrl>): List<InformationItem> = mapAndSortUrls(t)

    private fun mapAndSortUrls(privacyUrls: List<InformationUrl>): List<InformationItem> {
        return privacyUrls.mapNotNull(InformationUrl::toInformationUrlType)
            .filter(InformationItem::hasTitle)
            .sortedWith(UrlOrderComparator())
    }

    private class UrlOrderComparator : Comparator<InformationItem> {
        override fun compare(o1: InformationItem, o2: InformationItem): Int {
            return o1.order.compareTo(o2.order)
        }

    }
}
