/*
 * Wallet access: one wallet per organization id, and a paged nearby list of network, organization
 * and wallet triples. The list takes offset, limit, optional coordinates and a refresh flag.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import io.reactivex.Single

interface WalletApi {
    fun getWallet2(organizationId: String): Single<Wallet>

    fun getNearbyNetworksWithWallets(
        offset: Int, limit: Int,
        lat: Double?, lon: Double?,
        refresh: Boolean
    ): Single<List<Triple<Network, OrganizationInfo, Wallet>>>
}
