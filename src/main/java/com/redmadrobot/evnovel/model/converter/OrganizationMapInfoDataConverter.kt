/*
 * Converts a list of organization map pins in either direction by applying
 * OrganizationMapInfoConverter to each item. The network list itself must be present, through
 * getOrDie on data. Any single pin that throws XException.ConvertException is logged under TAG and
 * left out, so the result can be shorter than the input while the remaining pins keep their order.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationMapInfoData
import com.redmadrobot.evnovel.model.network.NWOrganizationMapInfoData
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrganizationMapInfoDataConverter {
    private var TAG = "OrganizationMapInfoDataConverter"

    fun fromNetwork(source: NWOrganizationMapInfoData) = OrganizationMapInfoData(
        data = source.data.getOrDie("data").mapNotNull {
            try {
                OrganizationMapInfoConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.tag(TAG).e(e)
                null
            }
        }
    )

    fun toNetwork(source: OrganizationMapInfoData): NWOrganizationMapInfoData = NWOrganizationMapInfoData(
        data = source.data.mapNotNull {
            try {
                OrganizationMapInfoConverter.toNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.tag(TAG).e(e)
                null
            }
        }
    )
}
