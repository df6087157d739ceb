/*
 * Looks up organizations by a text query. It also lists organizations with wallets page by page,
 * by offset and limit, with optional coordinates and a refresh flag.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import io.reactivex.Single

interface OrganizationWalletApi {
    fun getOrganizationsByQuery(query: String): Single<List<OrganizationInfo>>

    fun getOrganizationsWithWalletPage(
        offset: Int, limit: Int,
        lat: Double?, lon: Double?,
        refresh: Boolean
    ): Single<List<OrganizationWithWallet>>

}
