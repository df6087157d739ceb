/*
 * Turns a split deep link into a Cicerone screen. Unlike the other screens here, it names no
 * activity itself and hands Intent construction to Router.getSplitInviteIntent, so the target is
 * whatever that method builds.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.presentation.Router

object SplitInviteScreen {

    fun getSplitInviteScreen(splitDeepLink: SplitDeepLink): SupportAppScreen =
        SplitInviteIntentScreen(splitDeepLink)

    private class SplitInviteIntentScreen(val splitDeepLink: SplitDeepLink) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            Router.getSplitInviteIntent(context, splitDeepLink)
    }
}
