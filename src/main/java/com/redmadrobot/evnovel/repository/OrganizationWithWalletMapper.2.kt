package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet

/**
 * Maps one network organization-with-wallet item to the app model.
 */
internal object OrganizationWithWalletMapper {
    fun map(item: NWOrganizationWithWallet): OrganizationWithWallet {
        return OrganizationWithWalletConverter.fromNetwork(item)
    }
}
