package com.redmadrobot.evnovel.ui.fragment.places.map

import com.redmadrobot.evnovel.model.app.OrganizationMapInfo

/**
 * Holds three optional callbacks, for search clicks, location clicks and carousel place selection;
 * any callback left unset stays null.
 */
data class PlacesBottomPanelConfig(
    val onSearchButtonClickListener: (() -> Unit)? = null,
    val onLocationButtonClickListener: (() -> Unit)? = null,
    val onCarouselPlaceSelected: ((OrganizationMapInfo) -> Unit)? = null
)
