/*
 * Forwards URL opening to the view and records a site-click analytics event with the
 * organization's name and id. The tracker comes from the order component and is injected in init,
 * before any method can use it.
 */
package com.redmadrobot.evnovel.presenter.places

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.website.SearchView2
import javax.inject.Inject

class PlacesPresenter : BasePresenter<SearchView2>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    fun openUrl(url: String) {
        viewState.showWebSite(url)
    }

    fun trackSiteClick(organizationInfo: OrganizationInfo) {
        analytics.trackEvent(Events.placesScreenSite(organizationInfo.name, organizationInfo.id))
    }
}
