/*
 * Keeps the latest camera state and combines it with the stream of all map places. Each time
 * either one changes, it emits the places whose position lies inside the visible region, together
 * with the full list, the region and the zoom. The subject starts with a default CameraState, so
 * output begins as soon as the repository emits its first list. updateCameraState pushes a new
 * state, and resetCameraState pushes a fresh default.
 */
package com.redmadrobot.plazius.location2

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.model.app.places.CameraState
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesData
import com.redmadrobot.evnovel.model.ui_data.places.MapPlacesItem
import com.redmadrobot.evnovel.repository2.MapPlacesApi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

class PlacesMapCameraUseCase(private val mapInfoRepository: MapPlacesApi) : BaseViewModel() {
    private val cameraStateSubject = BehaviorSubject.createDefault<CameraState>(CameraState())


    class VisiblePlacesCombiner : BiFunction<List<MapPlacesItem>, CameraState, MapPlacesData> {
        override fun apply(allPlaces: List<MapPlacesItem>, cameraState: CameraState): MapPlacesData {
            val (visibleRegion, zoom) = cameraState
            // A null region counts no place as visible, so five places with no region give zero
            // visible places and five in all.
            return MapPlacesData(allPlaces.filter { visibleRegion?.contains(it.position) ?: false
            }, allPlaces, visibleRegion, zoom)
                    .also {
                        Timber.tag("PlacesMapCameraUseCase").d("all places from db ${it.allPlaces.size} and visible ${it.visiblePlaces.size}")
                    }
        }

        companion object {
            /**
             * Holds no state, so one shared instance serves every subscription.
             */
            val instance = VisiblePlacesCombiner()
        }
    }

    fun observeMapPlaces(): Observable<MapPlacesData> = Observable.combineLatest(
            mapInfoRepository.observeMapPlaces(),
            cameraStateSubject,
            VisiblePlacesCombiner.instance
    )

    fun updateCameraState(cameraState: CameraState) {
        cameraStateSubject.onNext(cameraState)
    }

    fun resetCameraState() {
        cameraStateSubject.onNext(CameraState())
    }
}
