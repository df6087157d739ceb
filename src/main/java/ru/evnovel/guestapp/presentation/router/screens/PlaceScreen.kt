/*
 * Turns a place id into a Cicerone screen for a place, choosing between PlaceActivity and
 * OrganizationInfoActivity on BuildConfig.X_BUILD. Two public overloads feed the same two private
 * screens: one takes a raw string id, and the other takes an already typed PlaceId.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.ui.activity.places.info.OrganizationInfoActivity
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.ui.features.place.PlaceActivity

object PlaceScreen {

    /**
     * A raw string id is always treated as a Evnovel place id.
     */
    fun getPlaceScreen(placeId: String, clickSource: String, compilationId: String?): SupportAppScreen =
        when {
            // Only the X_BUILD branch keeps clickSource and compilationId; the organization info
            // screen receives just the id.
            BuildConfig.X_BUILD -> PlaceIntentScreen(PlaceId.Evnovel(placeId), clickSource, compilationId)
            else -> OrganizationInfoScreen(PlaceId.Evnovel(placeId))
        }

    fun getPlaceScreen(placeId: PlaceId, clickSource: String): SupportAppScreen =
        when {
            // This overload takes no compilation context, so compilationId is always null here.
            BuildConfig.X_BUILD -> PlaceIntentScreen(placeId, clickSource, null)
            else -> OrganizationInfoScreen(placeId)
        }

    private class PlaceIntentScreen(
        val placeId: PlaceId,
        val clickSource: String,
        val compilationId: String?
    ) : SupportAppScreen() {
        /**
         * The when is used as an expression, so it must cover every PlaceId; both branches pass
         * the unwrapped id and the other arguments in the same way.
         */
        override fun getActivityIntent(context: Context): Intent =
            when (placeId) {
                is PlaceId.Afisha -> PlaceActivity.getIntent(context, placeId.id, clickSource, compilationId)
                is PlaceId.Evnovel -> PlaceActivity.getIntent(context, placeId.id, clickSource, compilationId)
            }

    }

    private class OrganizationInfoScreen(
        val placeId: PlaceId,
    ) : SupportAppScreen() {
        /**
         * Only Evnovel ids can be shown here; any other PlaceId becomes an empty string.
         */
        override fun getActivityIntent(context: Context): Intent =
            OrganizationInfoActivity.newIntent(context, (placeId as? PlaceId.Evnovel)?.id ?: "")

    }
}
