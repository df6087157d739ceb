/*
 * Holds the three screen states the presenter sends: loading, error and items. Each one carries
 * whether location is unavailable, and loading and items also carry fallbackSearch.
 */
package com.redmadrobot.evnovel.presentation.search.places

import com.redmadrobot.evnovel.model.recycler.DisplayableItem

sealed class SearchViewState(var isLocationUnavailable: Boolean) {

    class LoadingState(isLocationUnavailable: Boolean, val fallbackSearch: Boolean) : SearchViewState(isLocationUnavailable)

    class ErrorState(isLocationUnavailable: Boolean) : SearchViewState(isLocationUnavailable)

    class ItemsState(isLocationUnavailable: Boolean, val fallbackSearch: Boolean, val items: List<DisplayableItem>) : SearchViewState(isLocationUnavailable)

}
