/*
 * Organization search paged by skip and count, with optional coordinates and an activeVisit flag.
 */
package com.redmadrobot.evnovel.repository2

import com.redmadrobot.plazius.model.app.OrganizationInfo
import io.reactivex.Single

interface OrganizationSearchApi {

    fun searchOrganizations(
        skip: Int, count: Int,
        latitude: Double?, longitude: Double?, activeVisit: Boolean
    ): Single<List<OrganizationInfo>>
}
