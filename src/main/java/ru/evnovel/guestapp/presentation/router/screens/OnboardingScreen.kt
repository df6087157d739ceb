/*
 * Wraps the onboarding activity in a Cicerone screen that carries an optional external action
 * through to the activity's intent builder. A null action is passed on unchanged.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import com.redmadrobot.evnovel.model.app.ExternalAction
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.evnovel.guestapp.ui.activity.onboarding.OnboardingActivity

object OnboardingScreen {

    fun getOnboardingScreen(action: ExternalAction?): SupportAppScreen =
        OnboardingIntentScreen(action)

    private class OnboardingIntentScreen(val externalAction: ExternalAction?) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent =
            OnboardingActivity.getIntent(context, externalAction)
    }
}
