/*
 * Turns one network organization-with-wallet object into the app OrganizationWithWallet by
 * delegating to OrganizationWithWalletObjectConverter.
 * OrganizationRepository.getOrganizationWithWallet maps its response through it.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletObjectConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject
import io.reactivex.functions.Function

object ObjectConverterMapper : Function<NWOrganizationWithWalletDataObject, OrganizationWithWallet> {

    override fun apply(t: NWOrganizationWithWalletDataObject): OrganizationWithWallet {
        return convert(t)
    }

    private fun convert(dataObject: NWOrganizationWithWalletDataObject): OrganizationWithWallet {
        return OrganizationWithWalletObjectConverter.fromNetwork(dataObject)
    }

}
