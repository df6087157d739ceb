/*
 * Defines the navigation action that carries a phone number and optional external action to the
 * code-entry step.
 */
package ru.evnovel.guestapp.usecase.auth

import com.redmadrobot.evnovel.model.app.ExternalAction

sealed class AuthNavigationAction {
    class SwitchToEnterCodeAction(
        val phoneNumber: String,
        val externalAction: ExternalAction? = null
    ): AuthNavigationAction()
}
