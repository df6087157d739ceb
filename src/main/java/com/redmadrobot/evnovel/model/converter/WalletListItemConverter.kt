/*
 * Converts a wallet list entry to and from a Triple of an optional Network, an OrganizationInfo
 * and a Wallet, handing each part to its own converter. Only the network part is optional: if it
 * is absent, or its conversion throws ConvertException, it becomes null after logging. The
 * organization and the wallet are converted without a catch, so any exception they throw reaches
 * the caller.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.network.NWWalletListItem
import ru.evnovel.guestapp.exception.XException
import timber.log.Timber

object WalletListItemConverter {
    private const val TAG = "WalletListItemConverter"

    fun fromNetwork(source: NWWalletListItem): Triple<Network?, OrganizationInfo, Wallet> {
        // The destructured names shadow the source properties for the rest of the method. The
        // calls below therefore receive the values already passed through getOrDie.
        val (network, nearbyOrganization, wallet) = with(source) {
            Triple(
                network,
                nearbyOrganization.getOrDie("nearbyOrganization"),
                wallet.getOrDie("wallet")
            )
        }
        return Triple(
            network?.let {
                try {
                    NetworkConverter.fromNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            OrganizationInfoConverter.fromNetwork(nearbyOrganization),
            WalletConverter.fromNetwork(wallet)
        )
    }

    /**
     * Mirrors fromNetwork: only the network part may fail quietly, while errors from the
     * organization or wallet conversion are not caught here.
     */
    fun toNetwork(source: Triple<Network?, OrganizationInfo, Wallet>): NWWalletListItem {
        val (network, organizationInfo, wallet) = source
        return NWWalletListItem(
            network = network?.let {
                try {
                    NetworkConverter.toNetwork(it)
                } catch (e: XException.ConvertException) {
                    Timber.e(e)
                    null
                }
            },
            nearbyOrganization = OrganizationInfoConverter.toNetwork(organizationInfo),
            wallet = WalletConverter.toNetwork(wallet)
        )
    }
}
