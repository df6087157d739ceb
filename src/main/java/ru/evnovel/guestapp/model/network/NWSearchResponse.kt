/*
 * Holds search results as NWShortPlace items with their searchType, both declared non-null, unlike
 * the other network models.
 */
package ru.evnovel.guestapp.model.network

import com.google.gson.annotations.SerializedName

import ru.evnovel.guestapp.model.search.SearchStrategy

class NWSearchResponse(
    @SerializedName("result")
    val result: List<NWShortPlace>,
    @SerializedName("searchType")
    val searchType: SearchStrategy
)
