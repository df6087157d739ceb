/*
 * Fetches the tag groups for the city stored in CommonStorage, converts them and caches them in
 * PlaceTagStorage; if the request or the conversion fails, the stored groups are returned instead.
 */
package ru.evnovel.guestapp.business_logic.main_search

import com.redmadrobot.evnovel.model.storage.CommonStorage
import com.redmadrobot.evnovel.model.storage.PlaceTagStorage
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.model.converter.PlaceTagsConverter
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.repository.PlaceTagRepository

class PlaceTagDataRepository(
    private val api: ApiHolder<com.redmadrobot.evnovel.network.Api>,
    private val placeTagStorage: PlaceTagStorage,
    private val commonStorage: CommonStorage): PlaceTagRepository {

    override fun getPlaceTagGroups(): Single<List<PlaceTagGroup>> {
        // blockingAwait holds back the success signal until the cache write finishes; if the write
        // throws, the error reaches onErrorResumeNext and the stored groups are served.
        return api.provide().getTagGroups(commonStorage.getCurrentCityId())
            .map { response -> response.data }
            .map { PlaceTagsConverter.fromNetworkGroups(it) }
            .doOnSuccess { placeTagStorage.insertPlaceTagsGroups(it).blockingAwait() }
            .onErrorResumeNext { placeTagStorage.getPlaceTagsGroups() }
    }

}
