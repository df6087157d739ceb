/*
 * Wraps an abonement in a Cicerone screen that opens AbonementActivity. The factory hides the
 * private screen class, and the intent is built only when a navigator asks for it with a context.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.ui.features.abonement.AbonementActivity

object AbonementScreen {

    fun getAbonementScreen(abonement: Abonement): SupportAppScreen = AbonementScreenImpl(abonement)

    private class AbonementScreenImpl(
        private val abonement: Abonement
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) = AbonementActivity.getIntent(context, abonement)
    }

}
