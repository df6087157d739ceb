/*
 * Map screen contract a presenter drives: it reacts to the map being ready, centers the map, shows
 * settings, and shows, hides or clears coach overlays.
 */
package com.redmadrobot.plazius.map.coach

import com.redmadrobot.evnovel.model.ui_data.coach.MapCoachType
import com.redmadrobot.evnovel.model.ui_data.map.MapSettingsMode
import com.redmadrobot.plazius.presentation.views.RootView
import com.redmadrobot.evnovel.ui.dialog.prompt.LocationDialog

interface MapView2 : RootView {

    fun onMapReady()

    fun centerMap()

    fun showSettings(mode: MapSettingsMode)

    fun showSettingsItem(mode: LocationDialog.DialogMode)

    /**
     * Callers that omit withAnimation get false, and an overriding implementation inherits this
     * default and may not redeclare it.
     */
    fun hideCoaches(withAnimation: Boolean = false)

    fun clearCoaches()

    fun showCoach(force: Boolean, coachType: MapCoachType)
}
