/*
 * Contract with a single call: one location goes in, and a Single either emits one list of
 * organizations or fails.
 */
package com.redmadrobot.evnovel.location2

import android.location.Location
import com.redmadrobot.plazius.model.app.OrganizationInfo
import io.reactivex.Single

/**
 * Places the server knows near a location.
 */
interface PlacesRepository {

    fun getPlacesNearLocation(location: Location): Single<List<OrganizationInfo>>
}
