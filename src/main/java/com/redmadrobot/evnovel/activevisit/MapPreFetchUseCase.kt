/*
 * Clears the map places cache through MapPlacesApi and starts the call from a single
 * fire-and-forget method. Success is ignored. Any error is written to the log under the
 * "PreFetchUseCase" tag and also sent to CrashReporter. The returned disposable is not kept, so
 * callers cannot cancel the call.
 */
package com.redmadrobot.evnovel.activevisit

import android.annotation.SuppressLint
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.repository2.MapPlacesApi
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class MapPreFetchUseCase(
    private val mapInfoRepository: MapPlacesApi,
    private val crashReporter: CrashReporter
) {

    @SuppressLint("CheckResult")
    fun prefetchMapInfo() {
        mapInfoRepository
            .clearMapCache()
            .subscribe(
                Action { },
                Consumer<Throwable> {
                    timber.log.Timber.tag("PreFetchUseCase").e(it, "Pre-fetching error")
                    crashReporter.recordException(it)
                }
            )
    }

    companion object
}
