/*
 * Wraps a phone number and an optional external action in a Cicerone screen for EnterCodeActivity.
 * Both values are held until the navigator calls getActivityIntent, which passes them to
 * EnterCodeActivity.getIntent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.auth.EnterCodeActivity

object EnterCodeScreen {
    fun getEnterCodeScreen(phoneNumber: String, action: ExternalAction?): SupportAppScreen = EnterCodeScreenImpl(phoneNumber, action)

    private class EnterCodeScreenImpl(
        val phoneNumber: String,
        val externalAction: ExternalAction?
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = EnterCodeActivity.getIntent(context, phoneNumber, externalAction)
    }
}
