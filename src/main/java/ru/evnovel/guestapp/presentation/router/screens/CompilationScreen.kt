/*
 * Turns a compilation id into a Cicerone screen that starts CompilationActivity through its
 * newIntent factory; the id is held until a navigator asks for the intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent

import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.compilation.CompilationActivity

object CompilationScreen {

    fun getCompilationScreen(compilationId: Long): SupportAppScreen = CompilationScreenImpl(compilationId)

    private class CompilationScreenImpl(
        val compilationId: Long
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent =
            CompilationActivity.newIntent(context, compilationId)
    }
}
