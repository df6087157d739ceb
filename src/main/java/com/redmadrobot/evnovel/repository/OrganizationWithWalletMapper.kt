/*
 * Reduces a list of network organizations with wallets to its first element, converted. It is the
 * Rx mapping step behind OrganizationRepository.fetchNearbyOrganisation.
 */
package com.redmadrobot.evnovel.repository

import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.model.converter.OrganizationWithWalletConverter
import com.redmadrobot.evnovel.model.network.NWOrganizationWithWallet
import io.reactivex.functions.Function

object OrganizationWithWalletMapper : Function<List<NWOrganizationWithWallet>, OrganizationWithWallet> {

    override fun apply(t: List<NWOrganizationWithWallet>): OrganizationWithWallet {
        return toOrganizationWithWallet(t)
    }

    private fun toOrganizationWithWallet(organizationsList: List<NWOrganizationWithWallet>): OrganizationWithWallet {
        // Any remaining elements are ignored; an empty list throws RuntimeException, which the map
        // operator turns into an error of the Single.
        return organizationsList.firstOrNull()?.let { OrganizationWithWalletConverter.fromNetwork(it) }
            ?: throw RuntimeException("Organization not found")
    }

    /**
     * Converts one item directly, without the empty-list check.
     */
    fun map(item: NWOrganizationWithWallet): OrganizationWithWallet {
        return OrganizationWithWalletConverter.fromNetwork(item)
    }

}
