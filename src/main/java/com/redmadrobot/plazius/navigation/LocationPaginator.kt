package com.redmadrobot.plazius.navigation

import android.location.Location
import com.redmadrobot.plazius.location.isDefault
import io.reactivex.Single

@Suppress("UnstableApiUsage", "PropertyName")
class LocationPaginator<Entry : Any> : Paginator<Entry, Location>() {

    /**
     * Distance in meters, as returned by Location.distanceTo; the builder replaces it, with 250 as
     * its default.
     */
    private var minDistance: Int = 0

    init {
        // Reload when the previous location is the default one or the user moved far enough
        reloadCondition = { oldState, newState ->
            oldState.isDefault() || newState.distanceTo(oldState) >= minDistance
        }
    }

    /**
     * A new location reloads the list only when reloadCondition lets it, that is after a move of
     * at least minDistance.
     */
    fun updateLocation(location: Location) = reload(location)

    fun setLocation(location: Location) = reload(location)

    companion object LocationPaginatorFactory {
        fun <Entity : Any> create(init: LocationPaginatorBuilder<Entity>.() -> Unit): LocationPaginator<Entity> =
            LocationPaginatorBuilder<Entity>(init).build()
    }

    class LocationPaginatorBuilder<Entity : Any>(init: LocationPaginatorBuilder<Entity>.() -> Unit) {
        private var fetcher: ((Location?, Int, Int, Boolean) -> Single<List<Entity>>)? = null
        private var pageSize: Int = 20
        private var minDistance: Int = 250
        /**
         * At most 200 items are kept unless setMaxSize gives another limit.
         */
        private var maxSize: Int = 200

        fun setFetcher(action: (Location?, Int, Int, Boolean) -> Single<List<Entity>>) {
            fetcher = action
        }

        fun setPageSize(action: () -> Int) {
            pageSize = action()
        }

        fun setMaxSize(action: () -> Int) {
            maxSize = action()
        }

        fun setMinDistance(minDistance: Int) {
            this.minDistance = minDistance
        }

        fun build(): LocationPaginator<Entity> {
            val paginator = LocationPaginator<Entity>()
            // The fetcher must be set inside the init block, otherwise build throws.
            paginator.apiFetcher = fetcher ?: throw IllegalArgumentException("you should provide api call function")
            paginator.pageSize = pageSize
            paginator.minDistance = minDistance
            paginator.maxSize = maxSize
            return paginator
        }

        init {
            // The configuration block runs during construction, so every setter call happens
            // before build reads the fields.
            init()
        }
    }
}
