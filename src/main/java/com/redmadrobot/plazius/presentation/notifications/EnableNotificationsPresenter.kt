/*
 * Runs the screen that asks the user to enable notifications and records each user choice in
 * analytics. Every event carries the organization name, organization id and order id taken from
 * params. Enable and cancel clicks log their event and then call the view, and a dismiss only
 * calls the view.
 */
package com.redmadrobot.plazius.presentation.notifications

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.ui.permission.StatusView
import javax.inject.Inject

class EnableNotificationsPresenter(
        private val params: EnableNotificationsParams
) : BasePresenter<StatusView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)

        // Tracked in init, so the open event fires once per presenter instance rather than on each
        // view attach.
        analytics.trackEvent(Events.enableNotificationsScreenOpen(params.organizationName, params.organizationId, params.orderId))
    }

    override fun onFirstViewAttach() {
        // The first attach shows loading, and onEnableClicked hides it.
        viewState.showLoading()
    }

    fun onEnableClicked() {
        analytics.trackEvent(Events.enableNotificationsClicked(params.organizationName, params.organizationId, params.orderId))
        viewState.hideLoading()
    }

    fun onCancelClicked() {
        analytics.trackEvent(Events.enableNotificationsCancel(params.organizationName, params.organizationId, params.orderId))
        viewState.retry()
    }

    /**
     * Unlike onCancelClicked, a dismiss logs no analytics event before retry.
     */
    fun onDismiss() {
        viewState.retry()
    }
}
