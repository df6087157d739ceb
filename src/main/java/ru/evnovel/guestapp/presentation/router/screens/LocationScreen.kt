/*
 * Builds a Cicerone screen that opens AutoLocationDetectActivity and carries an optional external
 * action into its intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.features.city_select.AutoLocationDetectActivity

object LocationScreen {
    fun getAutoLocationDetectScreen(action: ExternalAction?): SupportAppScreen = AutoLocationDetectScreen(action)

    /**
     * The factory always passes its argument, so this null default is not reached from here; a
     * null action is forwarded as is.
     */
    private class AutoLocationDetectScreen(
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = AutoLocationDetectActivity.getIntent(context, externalAction)
    }
}
