/*
 * Maps a network visit order to VisitOrder: id, organization id and status go through getOrDie,
 * while missing isSplit and isSubOrder flags default to false.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.VisitOrder
import com.redmadrobot.evnovel.model.network.NWVisitOrder

object ActiveVisitOrderConverter {

    fun fromNetwork(source: NWVisitOrder) = VisitOrder(
        id = source.id.getOrDie("id"),
        organizationId = source.organizationId.getOrDie("organizationId"),
        status = source.status.getOrDie("status"),
        isSplit = source.isSplit ?: false,
        isSubOrder = source.isSubOrder ?: false,
    )
}
