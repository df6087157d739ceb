/*
 * Backs the referrer or check-promo view with back navigation and two analytics calls for an
 * enabled or disabled promo. It is injected from the order component, and nothing is tracked on
 * attach, so the view must call a track method itself with the organization and order id.
 */
package com.redmadrobot.plazius.presentation.payment

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.ReferrerView
import javax.inject.Inject

@InjectViewState
class CheckPromoPresenter : BasePresenter<ReferrerView>() {

    @Inject lateinit var analytics: AnalyticsTracker


    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }


    fun closeScreen() {
        viewState.navigateBack()
    }


    fun trackCheckPromoDisabled(organization: OrganizationInfo, orderId: String) {
        // The event gets the organization name, the organization id and the order id, in that
        // order. The enabled variant differs only in the event it builds.
        analytics.trackEvent(Events.checkPromoDisabledOpen(organization.name, organization.id, orderId))
    }

    fun trackCheckPromoEnabled(organization: OrganizationInfo, orderId: String) {
        analytics.trackEvent(Events.checkPromoEnabledOpen(organization.name, organization.id, orderId))
    }

}
