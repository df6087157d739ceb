/*
 * Does the same pairing as OrganizationWithWalletConverter for a response wrapped in a data
 * object. The data object is unwrapped through getOrDie first, then its organization is required
 * and converted, and its wallet is converted if present.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWalletDataObject
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object OrganizationWithWalletObjectConverter {
    fun fromNetwork(source: NWOrganizationWithWalletDataObject): OrganizationWithWallet {
        val organizationWithWallet = source.data.getOrDie("data")
        val organization = OrganizationInfoConverter.fromNetwork(
            organizationWithWallet.organization.getOrDie("organization")
        )
        // A wallet that throws XException.ConvertException is logged and replaced by null, so the
        // organization is still returned.
        val wallet = organizationWithWallet.wallet?.let {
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
