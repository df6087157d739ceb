/*
 * Builds a Cicerone screen for the place-about activity from a PlaceAboutType and an optional
 * OrganizationWithWallet. Both values are kept private in the screen and passed unchanged to
 * PlaceAboutActivity.getIntent, so a null wallet reaches the activity as null.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.OrganizationWithWallet
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.model.place.PlaceAboutType
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity

object PlaceAboutScreen {

    fun getPlaceAboutScreen(placeAboutType: PlaceAboutType, wallet: OrganizationWithWallet?): SupportAppScreen =
        PlaceAboutIntentScreen(placeAboutType, wallet)

    private class PlaceAboutIntentScreen(private val placeAboutType: PlaceAboutType, private val organization: OrganizationWithWallet?) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            PlaceAboutActivity.getIntent(context, placeAboutType, organization)
    }
}
