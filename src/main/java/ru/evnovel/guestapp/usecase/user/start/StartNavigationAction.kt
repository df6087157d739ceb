/*
 * Two start-up navigation outcomes, each optionally carrying an ExternalAction that defaults to
 * null.
 */
package ru.evnovel.guestapp.usecase.user.start

import com.redmadrobot.evnovel.model.app.ExternalAction

sealed class StartNavigationAction {

    class SwitchToEnterNameAction(val externalAction: ExternalAction? = null) : StartNavigationAction()
    class SwitchToPerformAction(val externalAction: ExternalAction? = null) : StartNavigationAction()
}
