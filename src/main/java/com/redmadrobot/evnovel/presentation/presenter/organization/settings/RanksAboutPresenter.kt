/*
 * Sends analytics for the ranks information screen: one event with the organization's name and id
 * when the view first attaches, and a fixed event each time the enable-push button is tapped.
 */
package com.redmadrobot.evnovel.presentation.presenter.organization.settings

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.OrganizationInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.u.organization.OrganizationView
import javax.inject.Inject

class RanksAboutPresenter(private val organizationInfo: OrganizationInfo) : BasePresenter<OrganizationView>() {

  @Inject
  lateinit var analytics: AnalyticsTracker

  init {
    // Injection runs in the constructor so analytics is set before onFirstViewAttach or
    // onEnablePushTap reads it.
    ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
  }

  override fun onFirstViewAttach() {
    trackScreenOpen(organizationInfo)
  }

  fun onEnablePushTap() {
    trackEnablePushTap()
  }

  private fun trackScreenOpen(organizationInfo: OrganizationInfo) {
    analytics.trackEvent(
      Events.rankInfoScreenOpen(organizationInfo.name, organizationInfo.id)
    )
  }

  private fun trackEnablePushTap() {
    analytics.trackEvent(Events.RANKS_SCREEN_ENABLE_PUSH_TAP)
  }
}
