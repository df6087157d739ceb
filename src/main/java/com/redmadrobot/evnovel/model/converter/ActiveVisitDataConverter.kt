/*
 * Converts the active visit's optional order in both directions through OrderConverter. A null
 * order stays null, and an order whose conversion throws XException.ConvertException is logged
 * with Timber and replaced by null, so an order error does not fail the enclosing data object.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ActiveVisitData
import com.redmadrobot.evnovel.model.network.NWActiveVisitData
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object ActiveVisitDataConverter {

    fun fromNetwork(source: NWActiveVisitData) = ActiveVisitData(
        order = source.order?.let {
            try {
                OrderConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
    )

    fun toNetwork(source: ActiveVisitData) = NWActiveVisitData(
        order = source.order?.let {
            try {
                OrderConverter.toNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        },
    )
}
