/*
 * Builds a location-aware paginator of network, organization and wallet triples. Each page is
 * fetched from the wallet repository with the current latitude and longitude. At construction it
 * subscribes to location updates, feeds each one to the paginator and then starts a first reload.
 * When the first location stream completes, it subscribes again, and an error in that stream
 * triggers a plain reload instead. Callers read states through observeWallets and drive paging
 * with loadNextPage, reset and refresh.
 */
package com.redmadrobot.plazius.ui.screens.wallets

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.location2.LocationUseCase
import com.redmadrobot.plazius.location.latitudeOrNull
import com.redmadrobot.plazius.location.longitudeOrNull
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.repository2.WalletApi
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Get wallets and info
 */
class WalletsPaginationUseCase(
    private val walletsRepository: WalletApi,
    val locationUseCase: LocationUseCase
) : BaseViewModel() {

    companion object {
        private const val TAG = "WalletsPaginationUseCase"
    }

    private val walletsPager =
        LocationPaginator.create<Triple<Network, OrganizationInfo, Wallet>> {
            // The fetcher passes the offset and the page size in order, and latitude or longitude may be
            // null when location is unknown.
            setFetcher { location, i, i2, refresh ->
                walletsRepository.getNearbyNetworksWithWallets(
                    i, i2, location.latitudeOrNull(), location.longitudeOrNull(), refresh
                )
            }
        }

    init {
        safeSubscribe {
            // delay moves each location and the completion onto another scheduler 10 ms later, so
            // the reload at the end of init is issued first.
            locationUseCase.observeLocation()
                .delay(10, TimeUnit.MILLISECONDS)
                .doOnComplete {
                    // This second subscription sends locations straight to the paginator without
                    // the delay.
                    safeSubscribe {
                        locationUseCase.observeLocation()
                            .subscribe(walletsPager::updateLocation)
                    }
                }
                .subscribe(walletsPager::updateLocation) {
                    // A location error falls back to reloading with whatever location the
                    // paginator already holds.
                    walletsPager.reload()
                }
        }
        walletsPager.reload()
    }

    fun observeWallets(): Observable<PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>> =
        walletsPager.states

    fun loadNextPage() {
        walletsPager.requestNext()
    }

    fun reset() {
        // Maps reset to the paginator's requestPrevious.
        walletsPager.requestPrevious()
    }

    fun refresh() {
        walletsPager.reload()
    }
}
