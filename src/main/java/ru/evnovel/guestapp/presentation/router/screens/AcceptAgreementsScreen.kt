/*
 * Builds a Cicerone screen that launches SignAgreementsActivity and carries an optional external
 * action into its intent; a null action is passed on as is. The intent is built only when a
 * navigator calls getActivityIntent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import com.redmadrobot.evnovel.model.app.ExternalAction

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.start.SignAgreementsActivity

object AcceptAgreementsScreen {

    fun getAcceptAgreementsScreen(action: ExternalAction?): SupportAppScreen = AcceptAgreementsScreenImpl(
        externalAction = action
    )

    private class AcceptAgreementsScreenImpl(
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            SignAgreementsActivity.getIntent(context, externalAction)
    }
}
