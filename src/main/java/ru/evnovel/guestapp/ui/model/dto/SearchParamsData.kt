/*
 * Describes a search as default, free-text query or set of tag ids, each flagged new or not, and
 * is Serializable so it can be passed whole.
 */
package ru.evnovel.guestapp.ui.model.dto

import java.io.Serializable

sealed class SearchParamsData(val isNewSearch: Boolean) : Serializable {

    /**
     * Only Default gives isNewSearch a default value, true; Query and TagId need it passed
     * explicitly.
     */
    class Default(isNewSearch: Boolean = true) :
        SearchParamsData(isNewSearch)

    class Query(val query: String, isNewSearch: Boolean) :
        SearchParamsData(isNewSearch)

    class TagId(val id: Set<Int>, isNewSearch: Boolean) :
        SearchParamsData(isNewSearch)
}
