/*
 * Handles the offer to bind a card by turning each user action into one view command: close with a
 * link-card result, close with a skip result, switch to the description screen, or close. Link and
 * skip taps are logged before the close. The device component injects the tracker in init, before
 * onFirstViewAttach logs the offer opening once.
 */
package com.redmadrobot.plazius.presentation.payment

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardLinkView
import javax.inject.Inject

@InjectViewState
class BindCardOfferPresenter : BasePresenter<CardLinkView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        ComponentRegistry.instance.componentManager.getDeviceComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        trackBindCardOfferOpened()
    }

    fun onBindCardClicked() {
        // Tracking comes first so the tap is recorded before the view is asked to close.
        trackTapToBindCard()
        viewState.closeWithLinkCardResult()
    }

    fun onSkipBindingClicked() {
        trackTapToSkipBinding()
        viewState.closeWithSkipCardLinking()
    }

    /**
     * Description and close clicks send no analytics events.
     */
    fun onDescriptionClicked() {
        viewState.switchToCardLinkDescriptionScreen()
    }

    fun onCloseClicked() {
        viewState.close()
    }

    private fun trackBindCardOfferOpened() {
        analytics.trackEvent(Events.bindCardOfferOpenEvent())
    }

    private fun trackTapToBindCard() {
        analytics.trackEvent(Events.tapToBindCardEvent())
    }

    private fun trackTapToSkipBinding() {
        analytics.trackEvent(Events.tapToSkipBindingCardEvent())
    }
}
