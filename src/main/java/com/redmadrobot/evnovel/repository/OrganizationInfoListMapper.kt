/*
 * Converts a list of network organization records into app OrganizationInfo items, one by one and
 * in the same order, so an empty list gives an empty list.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo

internal object OrganizationInfoListMapper {
    fun map(list: List<NWOrganizationInfo>): List<OrganizationInfo> {
        return list.map { OrganizationInfoConverter.fromNetwork(it) }
    }
}
