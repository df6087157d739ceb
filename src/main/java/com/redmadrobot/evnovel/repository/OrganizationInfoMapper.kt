/*
 * Is a plain Kotlin function object rather than an Rx Function, so CampaignsRepository can pass it
 * to loadConvertedPages as the converter for each organization item.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.converter.OrganizationInfoConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationInfo

object OrganizationInfoMapper : (NWOrganizationInfo) -> OrganizationInfo {

    override fun invoke(item: NWOrganizationInfo): OrganizationInfo {
        return convert(item)
    }

    private fun convert(item: NWOrganizationInfo): OrganizationInfo {
        return OrganizationInfoConverter.fromNetwork(item)
    }

}
