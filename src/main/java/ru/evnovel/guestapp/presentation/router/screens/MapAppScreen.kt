/*
 * Opens a map app for an address through a system chooser that offers Yandex Maps, Google Maps and
 * any generic geo handler. All three intents are built each time the navigator requests the
 * activity intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.meyramgroup.R

object MapAppScreen {
    fun getMapAppScreen(address: String, coordinates: LatLng): SupportAppScreen = GiftGroupScreen(address, coordinates)

    private class GiftGroupScreen(private val address: String, private val coordinates: LatLng) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // For coordinates 55.75, 37.61 and address "Main 1", this yields
            // geo:55.75,37.61?q=Main 1, which any app handling geo URIs may open.
            val mapUri = Uri.parse("geo:${coordinates.latitude},${coordinates.longitude}?q=$address")
            val intent = Intent(Intent.ACTION_VIEW, mapUri)

            // The zero coordinates leave the location to the query text, and setPackage limits
            // this intent to the Google Maps app.
            val googleMapsUri = Uri.parse("geo:0,0?q=$address")
            val googleMapsIntent = Intent(Intent.ACTION_VIEW, googleMapsUri)
            googleMapsIntent.setPackage("com.google.android.apps.maps")

            val yandexMapUri = Uri.parse("yandexmaps://maps.yandex.ru/?text=$address")
            val yandexMapIntent = Intent(Intent.ACTION_VIEW, yandexMapUri)
            yandexMapIntent.setPackage("ru.yandex.yandexmaps")

            val chooseTitle = context.getString(R.string.place_tab_map_app_chooser_title)
            // Chooser targets Yandex Maps, with Google Maps and any geo handler offered as extra options
            return Intent
                .createChooser(yandexMapIntent, chooseTitle)
                .apply {
                    putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(googleMapsIntent, intent))
                }
        }
    }
}
