/*
 * Pairs a converted organization with its wallet. The organization is required, and any failure in
 * its conversion propagates to the caller. The wallet is optional: a missing wallet, or one whose
 * conversion throws XException.ConvertException, becomes null after logging, so the result can
 * hold an organization with no wallet.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrganizationWithWalletConverter {
    fun fromNetwork(source: NWOrganizationWithWallet): OrganizationWithWallet {
        val organization = OrganizationInfoConverter.fromNetwork(
            source.organization.getOrDie("organization")
        )
        val wallet = source.wallet?.let {
            try {
                WalletConverter.fromNetwork(it)
            } catch (e: XException.ConvertException) {
                Timber.e(e)
                null
            }
        }
        return OrganizationWithWallet(organization, wallet)
    }
}
