/*
 * Pages compilations for the current city through a location-aware paginator, starting it from one
 * device location fix when location is enabled and otherwise with a plain reload. Construction
 * runs that check at once, loadNext and loadPrev page through it, and callers read the states from
 * networkObservable. reload stops tracking, calls dispose and repeats the check. onDestroy stops
 * tracking and disposes both this class and the paginator.
 */
package ru.evnovel.guestapp.usecase.compilation

import android.location.Location
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.plazius.navigation.LocationPaginator
import com.redmadrobot.plazius.navigation.PaginationState
import io.reactivex.Observable
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository
import java.util.concurrent.TimeUnit

class CompilationsListUseCase(
    private val repository: CompilationsListRepository,
    private val persistentStorage: PersistentStorage,
    private val locationRepository: LocationRepository
    ) : BaseViewModel(), LocationToggler {

    /**
     * The fetcher receives a nullable location plus offset and limit, and always filters by the
     * stored current city id.
     */
    private val paginator = LocationPaginator.create<Compilation> {
        // Falls back to the current city's center when no location is known
        setFetcher { location: Location?, offset, limit, _ ->
            val center = persistentStorage.storage().currentCity!!.center
            repository.getCompilations(
                location?.latitude ?: center.lat,
                location?.longitude ?: center.lon,
                persistentStorage.storage().getCurrentCityId(),
                offset,
                limit
            )
        }
        setMinDistance(0)
    }

    /**
     * The first page starts loading as soon as the use case is built, with no call from the
     * caller.
     */
    init {
        checkLocationAndUpdate()
    }

    fun loadNext() {
        paginator.requestNext()
    }

    fun loadPrev() {
        paginator.requestPrevious()
    }

    fun reload() {
        // Tracking is stopped first because the location branch of the check starts it again when
        // it subscribes.
        locationRepository.stopTracking(this)
        dispose()
        checkLocationAndUpdate()
    }

    fun networkObservable(): Observable<PaginationState<Compilation, Location>> {
        return paginator.getStates()
    }

    fun clear() {
        dispose()
        paginator.dispose()
    }

    override fun onDestroy() {
        locationRepository.stopTracking(this)
        clear()
    }

    /**
     * When location is enabled, the code waits at most 1500 ms for the first fix. If a fix arrives
     * at 800 ms it goes to updateLocation. If none arrives by 1500 ms, the timeout error takes the
     * reload branch.
     */
    private fun checkLocationAndUpdate() {
        when (locationRepository.getLocationState()) {
            LocationState.LocationEnabled -> {
                safeSubscribe {
                    locationRepository.locationObservable()
                        .doOnSubscribe {
                            // Tracking starts only once the location stream is actually
                            // subscribed.
                            locationRepository.startTracking(this)
                        }
                        .timeout(1500, TimeUnit.MILLISECONDS)
                        .firstOrError()
                        .subscribe({
                            paginator.updateLocation(it)
                        }, {
                            paginator.reload()
                        })
                }
            }

            else -> {
                paginator.reload()
            }
        }
    }
}
