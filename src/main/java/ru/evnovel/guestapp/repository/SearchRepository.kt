/*
 * Runs a search from one request object and emits the found places paired with a SearchStrategy.
 */
package ru.evnovel.guestapp.repository

import io.reactivex.Single

import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.model.search.SearchRequestData
import ru.evnovel.guestapp.model.search.SearchStrategy

interface SearchRepository {

    fun search(requestData: SearchRequestData): Single<Pair<List<ShortPlace>, SearchStrategy>>
}
