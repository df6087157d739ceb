/*
 * Copies the three detail fields of a network organization detail into the app model one to one,
 * with no checks or conversion.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationDetailInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationDetailInfo

object OrganizationDetailInfoConverter {
    fun fromNetwork(source: NWOrganizationDetailInfo): OrganizationDetailInfo =
        OrganizationDetailInfo(
            type = source.type,
            kitchen = source.kitchen,
            child = source.child
        )
}
