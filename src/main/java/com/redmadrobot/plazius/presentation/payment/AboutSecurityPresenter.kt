/*
 * Records the about-security open event once, when Moxy attaches the first view. It sends no
 * commands to the view.
 */
package com.redmadrobot.plazius.presentation.payment

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkingBaseView
import javax.inject.Inject

@InjectViewState
class AboutSecurityPresenter : BasePresenter<CardLinkingBaseView>() {

    @Inject lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, so the lateinit analytics field is set before Moxy can call
        // onFirstViewAttach.
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        analytics.trackEvent(Events.ABOUT_SECURITY_OPEN)
    }


}
