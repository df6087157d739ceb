/*
 * Serves a paged list of organizations around the user's location. A location paginator builds
 * each page from the search API using the current location, offset and page size. The init block
 * supplies locations, and the public methods page forward and back, retry and expose paginator
 * states to the view. Calling release disposes both the location subscriptions and the paginator.
 */
package com.redmadrobot.plazius.presentation.organization.nearby

import android.location.Location
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.repository2.OrganizationSearchApi
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location2.LocationUseCase
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class NearbyOrganizationsPresenter(
    private val networkRepository: OrganizationSearchApi,
    private val locationUseCase: LocationUseCase
) : BaseViewModel() {

    private val organizationLoader =
        LocationPaginator.create<OrganizationInfo> {
            // The paginator's offset becomes skip and its page size becomes count, and coordinates
            // are read through the OrNull location helpers.
            setFetcher { location, fromIndex, count, activeVisit ->
                networkRepository.searchOrganizations(
                    count = count,
                    skip = fromIndex,
                    latitude = location.latitudeOrNull(),
                    longitude = location.longitudeOrNull(),
                    activeVisit = activeVisit
                )
            }
        }

    init {
        safeSubscribe {
            // The first location must arrive within ten seconds and then updates the paginator,
            // after which a second subscription forwards every later location; on timeout or error
            // the paginator only reloads.
            locationUseCase.observeLocation()
                .timeout(10, TimeUnit.SECONDS).firstOrError()
                .doAfterSuccess {
                    safeSubscribe {
                        locationUseCase.observeLocation()
                            .subscribe { organizationLoader.updateLocation(it) }
                    }
                }
                .subscribe(
                    { organizationLoader.updateLocation(it) },
                    { organizationLoader.reload() }
                )
        }
    }

    fun start() {
        organizationLoader.requestNext()
    }

    /**
     * This asks the paginator for the previous page.
     */
    fun stop() {
        organizationLoader.requestPrevious()
    }

    fun retry() {
        organizationLoader.reload()
    }

    fun observeState(): Observable<PaginationState<OrganizationInfo, Location>> =
        organizationLoader.getStates()

    fun release() {
        dispose()
        organizationLoader.dispose()
    }
}
