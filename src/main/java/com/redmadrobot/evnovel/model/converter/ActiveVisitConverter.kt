/*
 * Builds an app ActiveVisit from its network form, passing id and order through getOrDie and
 * converting the order with ActiveVisitOrderConverter.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.network.NWActiveVisit

object ActiveVisitConverter {

    fun fromNetwork(source: NWActiveVisit) = ActiveVisit(
        id = source.visitId.getOrDie("id"),
        order = ActiveVisitOrderConverter.fromNetwork(
            source.order.getOrDie("order")),
    )
}
