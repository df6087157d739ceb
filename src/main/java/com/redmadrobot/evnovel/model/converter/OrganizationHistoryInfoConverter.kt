/*
 * Builds an organization history entry from its network form. Id, name and currency pass through
 * getOrDie by field name, currency is converted by CurrencyInfoConverter, and logo, address and
 * phone are copied unchecked.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.network.NWOrganizationHistoryInfo

object OrganizationHistoryInfoConverter {
    fun fromNetwork(source: NWOrganizationHistoryInfo): OrganizationHistoryInfo =
        OrganizationHistoryInfo(
            id = source.id.getOrDie("id"),
            name = source.name.getOrDie("name"),
            currency = CurrencyInfoConverter.fromNetwork(source.currency.getOrDie("currency")),
            logoImageUrl = source.logoImageUrl,
            address = source.address,
            phone = source.phone
        )
}
