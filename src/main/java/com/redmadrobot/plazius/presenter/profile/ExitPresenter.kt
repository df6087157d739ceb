/*
 * Handles the profile exit dialog: it logs the session out through UserSession and reports submit
 * or cancel to analytics. It uses the device component for injection, unlike the other presenters
 * shown.
 */
package com.redmadrobot.plazius.presenter.profile

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.session.UserSession
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.mvp.view.ExtendedView
import javax.inject.Inject

class ExitPresenter : BasePresenter<ExtendedView>() {

    @Inject
    lateinit var authHolder: UserSession

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }


    /**
     * The token defaults to null, so a plain setToken() call still triggers logout with no token.
     */
    fun setToken(token: String? = null) {
        authHolder.logout(token)
    }

    fun trackExitSubmit() {
        analytics.trackEvent(Events.EXIT_SUBMIT)
    }

    fun trackExitCancel() {
        analytics.trackEvent(Events.EXIT_CANCEL)
    }
}
