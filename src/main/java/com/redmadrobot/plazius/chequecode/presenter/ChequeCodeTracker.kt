/*
 * Sends analytics events for cheque code screens, with the tracker injected from the order
 * component when the presenter is built.
 */
package com.redmadrobot.plazius.chequecode.presenter

import com.redmadrobot.plazius.BuildConfig
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.views.loading.LoadingErrorView
import javax.inject.Inject

class ChequeCodeTracker : BasePresenter<LoadingErrorView>() {

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    fun trackProfileOpened() {
        // The profile entry point is reported as ProfileScreen only when BuildConfig.X_BUILD is
        // true. Otherwise it logs the same ChequeCodeTab event as trackChequeCodeTabOpened.
        if (BuildConfig.X_BUILD) {
            analytics.trackEvent(Events.chequeCodeOpenEvent(Events.ChequeCodeScreenType.ProfileScreen))
        } else {
            analytics.trackEvent(Events.chequeCodeOpenEvent(Events.ChequeCodeScreenType.ChequeCodeTab))
        }
    }

    fun trackChequeCodeTabOpened() {
        analytics.trackEvent(Events.chequeCodeOpenEvent(Events.ChequeCodeScreenType.ChequeCodeTab))
    }

    /**
     * The close event comes from the main screen event family, not from chequeCodeOpenEvent.
     */
    fun trackCashierClose() {
        analytics.trackEvent(Events.mainScreenCodeForCashierClose())
    }
}
