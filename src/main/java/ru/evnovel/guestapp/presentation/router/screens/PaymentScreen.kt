/*
 * Gives the router a screen for the check-in-by-code activity. It takes no arguments, so every
 * screen it returns builds the same intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.pay.CheckInByCodeActivity

object PaymentScreen {

    fun getCheckInByCodeScreen(): SupportAppScreen =
        CheckInByCodeScreen()

    private class CheckInByCodeScreen : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            CheckInByCodeActivity.newIntent(context)
    }
}
