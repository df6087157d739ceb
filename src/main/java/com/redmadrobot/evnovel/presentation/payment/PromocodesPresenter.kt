/*
 * Tracks one analytics event when the view first attaches, and dismisses the view from either user
 * action. Injection through the device component in init sets the tracker before onFirstViewAttach
 * uses it.
 */
package com.redmadrobot.evnovel.presentation.payment

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.AlertView
import javax.inject.Inject

class PromocodesPresenter : BasePresenter<AlertView>() {

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onFirstViewAttach() {
        analytics.trackEvent(Events.PROMOCODES_SPASIBO)
    }

    fun showSpasibo() {
        viewState.dismiss()
    }

    fun reloadSpasibo() {
        viewState.dismiss()
    }
}
