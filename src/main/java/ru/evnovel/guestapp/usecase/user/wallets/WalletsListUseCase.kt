/*
 * Pages through nearby networks paired with their organization info and wallet, placed by the
 * device location or else the stored city's center. Construction checks location at once. If
 * location is enabled, tracking starts and the first fix feeds the paginator. If not, the
 * paginator reloads without a fix. reload stops tracking, drops pending subscriptions and repeats
 * that check. clear disposes both this object's subscriptions and the paginator, and onDestroy
 * also stops tracking first.
 */
package ru.evnovel.guestapp.usecase.user.wallets

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.evnovel.model.app.Network
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.repository2.WalletApi
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.repository.LocationRepository

class WalletsListUseCase(
        private val walletsRepository: WalletApi,
        private val persistentStorage: PersistentStorage,
        private val locationRepository: LocationRepository,
) : BaseViewModel(), LocationToggler {


    private val paginator = LocationPaginator.create<Triple<Network, OrganizationInfo, Wallet>> {
        // Falls back to the current city's center when no location is known
        setFetcher { location: Location?, offset: Int, limit: Int, reloaded: Boolean ->
            val center = persistentStorage.storage().currentCity!!.center
            walletsRepository.getNearbyNetworksWithWallets(offset, limit,
                    location?.latitude ?: center.lat,
                    location?.longitude ?: center.lon, reloaded)
        }
        setMinDistance(0)
    }

    init {
        checkLocationAndUpdate()
    }

    fun subscribeToNearbyWallets(): Observable<PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>> {
        return paginator.getStates().applyIoToMain()
    }

    fun loadNext() {
        paginator.requestNext()
    }

    fun loadPrev() {
        paginator.requestPrevious()
    }

    fun reload() {
        locationRepository.stopTracking(this)
        // Disposing before re-checking keeps an older, still-pending location request from also
        // updating the paginator.
        dispose()
        checkLocationAndUpdate()
    }

    fun clear() {
        dispose()
        paginator.dispose()
    }

    override fun onDestroy() {
        locationRepository.stopTracking(this)
        clear()
    }

    private fun checkLocationAndUpdate() {
        if (locationRepository.getLocationState() == LocationState.LocationEnabled) {
            safeSubscribe {
                locationRepository.locationObservable()
                        .doOnSubscribe {
                            locationRepository.startTracking(this)
                        }
                        .timeout(1500, TimeUnit.MILLISECONDS)
                        .firstElement()
                        .subscribe({
                            paginator.updateLocation(it)
                        }) { paginator.reload() }
            }
        } else {
            paginator.reload()
        }
    }

    companion object {
        var TAG = WalletsListUseCase::class.java.simpleName
    }
}
