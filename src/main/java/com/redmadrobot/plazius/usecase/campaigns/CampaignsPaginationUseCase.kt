/*
 * Exposes a location-aware, paged list of organizations through a paginator whose fetcher requests
 * a page and limit from the organization repository, passing coordinates taken from the current
 * location and a favorites flag. Construction starts a first load and subscribes to location
 * updates, and each update is handed to the paginator. Callers read paginator states from
 * observePages and drive paging through the public methods.
 */
package com.redmadrobot.plazius.usecase.campaigns

import android.location.Location
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.repository2.OrganizationListApi
import io.reactivex.Observable
import io.reactivex.functions.Action
import java.util.concurrent.TimeUnit

class CampaignsPaginationUseCase(
    private val campaignRepository: OrganizationListApi,
    private val locationUseCase: LocationUseCase
) : BaseViewModel() {

    private val pagination: LocationPaginator<OrganizationInfo> =
        LocationPaginator.create<OrganizationInfo> {
            // The paginator supplies location, page, limit and the favorites flag, and the
            // location may be null here; it is handed to latitudeOrNull and longitudeOrNull rather
            // than dereferenced.
            setFetcher { location: Location?, page: Int, limit: Int, onlyFavorites: Boolean ->
                campaignRepository.getOrganizationsPage(
                    page,
                    limit,
                    location.latitudeOrNull(),
                    location.longitudeOrNull(),
                    onlyFavorites
                )
            }
            setMaxSize { Int.MAX_VALUE }
        }

    init {
        safeSubscribe {
            // The first location stream is cut short by a timeout. On an error, including the
            // timeout, the error handler reloads the paginator. doOnTerminate runs on both
            // completion and error, so either way a second subscription without a timeout is
            // opened.
            locationUseCase.observeLocation()
                .timeout(10L, TimeUnit.MILLISECONDS)
                .doOnTerminate(Action {
                    // keep following every further location update
                    safeSubscribe {
                        locationUseCase.observeLocation()
                            .subscribe(pagination::setLocation)
                    }
                })
                .subscribe(pagination::setLocation) {
                    pagination.reload()
                }
        }

        // Starts the first load right away, without waiting for a location to arrive.
        pagination.reload()
    }

    fun observePages(): Observable<PaginationState<OrganizationInfo, Location>> = pagination.states
        .applyIoToMain()

    fun reload() {
        pagination.requestNext()
    }

    fun stop() {
        pagination.reload()
    }

    fun loadNextPage() {
        pagination.requestPrevious()
    }

    companion object {
        private const val TAG = "CampaignsPaginationUseCase"
    }
}
