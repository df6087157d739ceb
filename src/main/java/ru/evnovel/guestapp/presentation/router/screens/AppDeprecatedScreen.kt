/*
 * Provides a parameterless Cicerone screen whose intent opens AppDeprecatedActivity; each factory
 * call returns a new screen instance.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.start.AppDeprecatedActivity

object AppDeprecatedScreen {

    fun getAppDeprecatedScreen(): SupportAppScreen = AppDeprecatedScreenImpl()

    private class AppDeprecatedScreenImpl : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            AppDeprecatedActivity.getIntent(context)
    }

}
