/*
 * Wraps the perform-navigation activity in a Cicerone screen. The optional external action is
 * stored and handed to the activity's getIntent when the navigator builds the Intent, and null is
 * passed through as is.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.features.perform_navigation.PerformNavigationActivity

object PerformNavigationScreen {

    fun getPerformNavigationScreen(action: ExternalAction?): SupportAppScreen =
        PerformNavigationIntentScreen(action)

    private class PerformNavigationIntentScreen(val externalAction: ExternalAction?) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            PerformNavigationActivity.getIntent(context, externalAction)
    }
}
