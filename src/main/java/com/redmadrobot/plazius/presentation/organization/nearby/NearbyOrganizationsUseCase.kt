/*
 * Loads nearby organizations in one request instead of by pages, asking the search API for up to
 * 5000 items from offset zero with activeVisit set to true. A null location sends both coordinates
 * as null; otherwise they come from the OrNull helpers.
 */
package com.redmadrobot.plazius.presentation.organization.nearby

import android.location.Location
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import io.reactivex.Single

class NearbyOrganizationsUseCase(
    private val networkRepository: OrganizationSearchApi
) : BaseViewModel() {

    fun fetchNearbyOrganizations(
        location: Location?
    ): Single<List<OrganizationInfo>> =
        networkRepository.searchOrganizations(
            count = 5000,
            skip = 0,
            latitude = if (location != null) location.latitudeOrNull() else null,
            longitude = if (location != null) location.longitudeOrNull() else null,
            activeVisit = true
        )

    companion object
}
