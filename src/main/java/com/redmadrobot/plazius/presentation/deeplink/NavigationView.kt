/*
 * Screen contract that shows content, offers an error with retry, or carries out a
 * NavigationAction.
 */
package com.redmadrobot.plazius.presentation.deeplink

import com.redmadrobot.plazius.presentation.views.RootView
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

interface NavigationView : RootView {
    fun showContent()

    fun showErrorWithRetry(message: String)

    fun navigate(action: NavigationAction)
}
