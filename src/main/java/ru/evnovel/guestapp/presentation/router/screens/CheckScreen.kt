/*
 * Wraps checkout CheckParams in a Cicerone screen that opens CheckActivity when a navigator
 * requests its intent with a context.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.plazius.ui.activity.check.CheckActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

object CheckScreen {

    fun getCheckScreen(params: CheckParams): SupportAppScreen = CheckScreenImpl(params)

    private class CheckScreenImpl(
        private val params: CheckParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) = CheckActivity.getIntent(context, params)
    }
}
