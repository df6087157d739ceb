/*
 * Runs a place search: a blank query yields search history or else popular places, and any other
 * query runs a remote search with the last known location, city id and selected tag ids. Either
 * path emits one list, and a failure becomes a one-item stub list with an error message, except
 * interruptions, which end the stream empty. Location tracking is toggled for this instance: a
 * search keeps it only for one fix, while the updates stream keeps it until onDestroy, and a
 * volatile flag shared by both decides which applies. History saves fall back to the passed item
 * on error.
 */
package ru.evnovel.guestapp.usecase.active_search

import android.location.Location
import ru.evnovel.meyramgroup.R
import com.redmadrobot.evnovel.extensions.toObservable
import com.redmadrobot.evnovel.extensions.wrapInList
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.Coordinates
import com.redmadrobot.evnovel.model.app.toCoordinates
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.data_providers.location.LocationToggler
import ru.evnovel.guestapp.dto.LocationState
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult.Empty
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult.Stub
import ru.evnovel.guestapp.model.active_search.ActiveSearchResult.Title
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.repository.ActiveSearchRepository
import ru.evnovel.guestapp.repository.LocationRepository
import ru.evnovel.guestapp.utils.getErrorMessage

/**
 * Passes itself to startTracking and stopTracking as the LocationToggler.
 */
class ActiveSearchUseCase(
    private val repository: ActiveSearchRepository,
    private val locationRepository: LocationRepository,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
): LocationToggler {

    @Volatile
    private var locationUpdatesSubscribed = false

    /**
     * Resets the flag so later searches go back to stopping tracking after their fix, then stops
     * tracking for this instance.
     */
    override fun onDestroy() {
        locationUpdatesSubscribed = false
        locationRepository.stopTracking(this@ActiveSearchUseCase)
    }

    /**
     * A query that is empty or whitespace only, such as "  ", shows history or popular places
     * instead of searching. Errors from either path go to processError.
     */
    fun search(query: String, selectedTagsId: Set<Int>): Observable<List<ActiveSearchResult>> =
        (if (query.isBlank()) getBlankData() else getSearchData(query, selectedTagsId))
            .toObservable()
            .onErrorResumeNext(::processError)

    fun getUserLocationState(): LocationState = locationRepository.getLocationState()

    /**
     * Tracking starts on every subscription and is not stopped when the stream is disposed; only
     * onDestroy stops it.
     */
    fun getUserLocationUpdates(): Observable<Coordinates> =
        locationRepository.locationObservable()
            .doOnSubscribe {
                // The flag is raised before tracking starts, so a search that finishes in between
                // won't stop tracking that this stream needs.
                locationUpdatesSubscribed = true
                locationRepository.startTracking(this@ActiveSearchUseCase)
            }
            .map(Location::toCoordinates)

    /**
     * Errors are swallowed: the Single emits the given item either way, so callers can't tell
     * whether it was stored. The two methods below do the same.
     */
    fun savePlaceToHistory(item: ShortPlace): Single<ShortPlace> =
        repository
            .savePlaceToHistory(item)
            .onErrorReturn { item }

    fun saveSuggestToHistory(item: String): Single<String> =
        repository
            .saveSuggestToHistory(item)
            .onErrorReturn { item }

    fun saveTagToHistory(item: PlaceTag): Single<PlaceTag> =
        repository
            .saveTagToHistory(item)
            .onErrorReturn { item }

    private fun getSearchData(query: String, selectedTagsId: Set<Int>): Single<List<ActiveSearchResult>> =
        locationRepository
            .getLastLocation()
            .doOnSubscribe { locationRepository.startTracking(this@ActiveSearchUseCase) }
            .flatMap {
                // With no known location this is null, and both coordinates go to the search as
                // null.
                val location: Location? = it.toNullable()
                // Tracking is needed only to get one fix, so it stops before the request is sent,
                // unless the location updates stream still needs it.
                if (!locationUpdatesSubscribed) {
                    locationRepository.stopTracking(this@ActiveSearchUseCase)
                }

                repository
                    .search(
                        query,
                        location?.latitude,
                        location?.longitude,
                        locationRepository.getCityId(),
                        selectedTagsId
                    )
            }
            .map {
                when {
                    // An empty result becomes a single Empty item, so the caller gets a one-entry
                    // list rather than an empty one.
                    it.isEmpty() -> Empty.wrapInList()
                    else -> it
                }
            }

    /**
     * Maybe.concat subscribes to popular places only if history completes empty, and firstOrError
     * keeps the first list. An error from history fails the whole call instead of falling back.
     * getDefaultCoordinates runs when the chain is built, even if history wins.
     */
    private fun getBlankData(): Single<List<ActiveSearchResult>> =
        Maybe.concat(
            repository
                .getSearchHistory()
                .map {
                    // A localized title row goes first, so three saved entries give four items.
                    listOf<ActiveSearchResult>(
                        Title(resourceManager.getString(R.string.active_search_history)),
                        *it.toTypedArray()
                    )
                },
            repository
                .getPopularOrganizations(locationRepository.getDefaultCoordinates())
                .toMaybe()
                .map {
                    listOf<ActiveSearchResult>(
                        Title(resourceManager.getString(R.string.active_search_popular_places)),
                        *it.toTypedArray()
                    )
                }
        )
            .firstOrError()

    private fun processError(throwable: Throwable): Observable<List<ActiveSearchResult>> {
        // Every error is logged, including interruptions.
        Timber.tag(TAG).e(throwable)

        // Any other error becomes a one-item list holding a Stub with the message that
        // getErrorMessage builds.
        return when (throwable) {
            // Прерванный поиск завершается без результата
            is InterruptedException -> Observable.empty()
            else -> Stub(getErrorMessage(throwable, resourceManager, crashReporter, TAG))
                .wrapInList<ActiveSearchResult>()
                .toObservable()
        }
    }

    companion object {
        private const val TAG = "ActiveSearchUseCase"
    }
}
