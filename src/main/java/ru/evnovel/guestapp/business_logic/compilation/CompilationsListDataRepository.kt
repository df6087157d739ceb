/*
 * Loads a page of compilations for a city, optionally near a location, through an authorized
 * request, and stores each one in the DataCache keyed by id so a later lookup by id on that cache
 * can skip the network.
 */
package ru.evnovel.guestapp.business_logic.compilation

import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.repository.BaseRepository
import com.redmadrobot.plazius.session.UserSession
import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.converter.CompilationConverter
import ru.evnovel.guestapp.repository.compilation.CompilationsListRepository
import ru.evnovel.guestapp.storage.DataCache

class CompilationsListDataRepository(
    private val api: ApiHolder<Api>,
    private val cache: DataCache<Long, Compilation>,
    authHolder: UserSession
) : BaseRepository(authHolder), CompilationsListRepository {

    override fun getCompilations(
        latitude: Double?,
        longitude: Double?,
        cityId: Int,
        offset: Int,
        limit: Int
    ): Single<List<Compilation>> = makeAuthRequestSingle {
        // Arguments are passed by name, so their order here need not match the API's parameter
        // order.
        api.provide().getCompilations(
            latitude = latitude, longitude = longitude,
            cityId = cityId, offset = offset, limit = limit
        ).map { CompilationConverter.fromNetwork(it.data) }
            .doOnSuccess {
                // putList keys every item by Compilation::id. It runs only on success, so a failed
                // page leaves the cache unchanged.
                cache.putList(Compilation::id, it)
            }
    }
}
