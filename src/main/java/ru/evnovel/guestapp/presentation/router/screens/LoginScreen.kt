/*
 * Opens EnterPhoneActivity through a Cicerone screen, optionally carrying UnAuthData and an
 * ExternalAction. Both parameters default to null, so a bare getLoginScreen() call opens phone
 * entry with neither value.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.evnovel.model.app.UnAuthData
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.auth.EnterPhoneActivity

object LoginScreen {
    fun getLoginScreen(data: UnAuthData? = null, action: ExternalAction? = null): SupportAppScreen {
        // X_BUILD picks phone entry; other builds take AuthorizationScreen, which opens phone entry
        // too. Both receive the same two arguments.
        return if (BuildConfig.X_BUILD) {
            LoginScreenImpl(data, action)
        } else {
            AuthorizationScreen(data, action)
        }
    }

    /**
     * Forwards both held values to EnterPhoneActivity.getIntent in the same order as
     * LoginScreenImpl, so the two classes build the same intent and differ only in type.
     */
    private class AuthorizationScreen(
        private val unAuthData: UnAuthData? = null,
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = EnterPhoneActivity.getIntent(context, unAuthData, externalAction)
    }

    /**
     * Chosen when BuildConfig.X_BUILD is true. Its null defaults are not reached, because the
     * factory always passes both arguments.
     */
    private class LoginScreenImpl(
        private val unAuthData: UnAuthData? = null,
        private val externalAction: ExternalAction? = null
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent = EnterPhoneActivity.getIntent(context, unAuthData, externalAction)
    }
}
