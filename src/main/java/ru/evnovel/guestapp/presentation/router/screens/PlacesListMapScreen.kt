/*
 * Wraps the places list map activity in a Cicerone screen. The screen stores the MapParams and
 * passes them to the activity's getIntent when the navigator builds the Intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity

object PlacesListMapScreen {

    fun getPlaceAboutScreen(mapParams: MapParams): SupportAppScreen =
        PlacesListMapIntentScreen(mapParams)

    private class PlacesListMapIntentScreen(private val mapParams: MapParams) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            PlacesListMapActivity.getIntent(context, mapParams)
    }
}
