/*
 * Loads a paged list of organizations with wallets, where each page request carries the current
 * location. A LocationPaginator calls the repository fetcher, and the fetcher blanks distances
 * when no real location is known. In Device mode the first page is driven by a location stream. In
 * ManuallyEntered mode it loads at once. The other public methods forward to the paginator, and
 * stopLoading disposes both this object and the paginator.
 */
package com.redmadrobot.plazius.location2

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location.isDefault
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import com.redmadrobot.evnovel.repository2.OrganizationWalletApi
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.ui.navigation.fetchFirstPage
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class OrganizationsListUseCase(
        private val organizationsListRepository: OrganizationWalletApi,
        private val locationUseCase: LocationUseCase,
        locationTrackingType: LocationTrackingType
) : BaseViewModel() {

    /**
     * Must stay above the init block. Kotlin runs property initializers and init blocks in
     * declaration order, so init would otherwise use an uninitialized paginator.
     */
    private var listLoader: LocationPaginator<OrganizationWithWallet> =
        LocationPaginator.create {
            setFetcher { location, offset, limit, sortOrderByDistance ->
                organizationsListRepository.getOrganizationsWithWalletPage(
                        limit = limit,
                        offset = offset,
                        lat = location.latitudeOrNull,
                        lon = location.longitudeOrNull,
                        refresh = sortOrderByDistance
                ).map {
                    // Скрываем информацию о дистанции, если геопозиция не определена или
                    // определена в точке по-умолчанию.
                    if (location == null || location.isDefault) {
                        // Distances are cleared in place on the fetched objects, and the same list
                        // is returned.
                        it.forEach { organization ->
                            organization.organization.distance = null
                        }
                    }
                    return@map it
                }
            }
        }

    init {
        when (locationTrackingType) {
            LocationTrackingType.Device -> trackLocation()
            LocationTrackingType.ManuallyEntered -> listLoader.fetchFirstPage()
        }
    }

    fun loadOrganizations() {
        listLoader.restart()
    }

    fun observeOrganizations(): Observable<PaginationState<OrganizationWithWallet, Location>> = listLoader.states

    fun loadNextPage() {
        listLoader.requestNext()
    }

    fun loadPreviousPage() {
        listLoader.requestPrevious()
    }

    /**
     * Загружает список заново с первой страницы.
     */
    fun reloadList() {
        listLoader.fetchFirstPage()
    }

    /**
     * Останавливает загрузку списка и отменяет отслеживание координат
     */
    fun stopLoading() {
        dispose()
        listLoader.dispose()
    }

    private fun trackLocation() {
        safeSubscribe {
            // The timeout applies per item. If no location arrives within 10 ms of subscribing, or
            // of the previous item, the stream errors. doOnTerminate then loads the first page,
            // and onErrorResumeNext subscribes to a fresh location stream whose items go to
            // setLocation.
            locationUseCase.observeLocation()
                    .timeout(10, TimeUnit.MILLISECONDS) //подстраховка на случай, если местоположение к этому времени не будет получено
                    .doOnTerminate {
                        // This sits before onErrorResumeNext, so it fires when the original stream
                        // completes or times out.
                        listLoader.fetchFirstPage()
                    }
                    .onErrorResumeNext(locationUseCase.observeLocation())
                    .subscribe(
                            { listLoader.setLocation(it) },
                            { listLoader.fetchFirstPage() }
                    )
        }
    }

}
