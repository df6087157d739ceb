/*
 * Pairs organization info with an optional wallet in one Serializable value.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.plazius.model.app.OrganizationInfo
import java.io.Serializable

data class OrganizationWithWallet(
    val organization: OrganizationInfo,
    val wallet: Wallet?
): Serializable {
    companion object {
        /**
         * Builds the pair from a wallet list item, taking its nearbyOrganization as the
         * organization and its wallet unchanged.
         */
        fun of(walletListItem: WalletListItem): OrganizationWithWallet {
            return OrganizationWithWallet(
                walletListItem.nearbyOrganization,
                walletListItem.wallet
            )
        }
    }
}
