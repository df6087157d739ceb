/*
 * Fetches compilations for a city id, with optional coordinates, an accuracy value and a result
 * limit.
 */
package ru.evnovel.guestapp.repository.compilation

import io.reactivex.Single

import ru.evnovel.guestapp.model.compilation.Compilation

interface CompilationsListRepository {

    fun getCompilations(
        latitude: Double?,
        longitude: Double?,
        cityId: Int,
        accuracy: Int,
        limit: Int,
    ): Single<List<Compilation>>
}
