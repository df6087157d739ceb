/*
 * Builds a Cicerone screen for EnterNameActivity that keeps only the optional external action and
 * hands it, even when null, to EnterNameActivity.getIntent when the navigator asks for the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.auth.EnterNameActivity

object EnterNameScreen {
    fun getEnterNameScreen(action: ExternalAction?): SupportAppScreen = EnterNameScreenImpl(action)

    private class EnterNameScreenImpl(val externalAction: ExternalAction?) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = EnterNameActivity.getIntent(context, externalAction)
    }
}
