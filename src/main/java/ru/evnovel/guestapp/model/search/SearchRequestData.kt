/*
 * Bundles one search request's inputs: coordinates, a set of selected tag ids, nullable
 * neLat/neLon/swLat/swLon and acc, query text, strategy and limit.
 */
package ru.evnovel.guestapp.model.search

import com.redmadrobot.evnovel.model.app.Coordinates

data class SearchRequestData(
    val coordinates: Coordinates,
    val selectedTags: Set<Int>,
    val neLat: Double?,
    val neLon: Double?,
    val swLat: Double?,
    val swLon: Double?,
    val query: String,
    val acc: Double?,
    val searchStrategy: SearchStrategy,
    val limit: Int
)
