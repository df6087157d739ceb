/*
 * Converts the result of creating a visit between network and app forms. Reading requires visitId
 * and barcode, the latter via toInt, and an optional order failing with ConvertException is logged
 * and becomes null. Writing sends only visitId and barcode, so the order is not carried back.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.CreateVisitData
import com.redmadrobot.evnovel.model.network.NWCreateVisitData
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object CreateVisitDataConverter {

    fun fromNetwork(source: NWCreateVisitData) = CreateVisitData(
        visitId = source.visitId.getOrDie("visitId"),
        barcode = source.barcode.getOrDie("barcode").toInt(),
        order = source.order?.let {
            try {
                ActiveVisitOrderConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
    )

    fun toNetwork(source: CreateVisitData) = NWCreateVisitData(
        visitId = source.visitId,
        barcode = source.barcode,
    )
}
