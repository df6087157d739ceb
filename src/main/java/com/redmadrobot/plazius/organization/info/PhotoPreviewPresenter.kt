/*
 * Sends analytics events for the place photo preview, with the photo's position and the total
 * count. The tracker is injected when the presenter is built.
 */
package com.redmadrobot.plazius.organization.info

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.organization.viewstate.DialogView
import javax.inject.Inject

class PhotoPreviewPresenter : BasePresenter<DialogView>() {

    @Inject internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init, so analytics is set before either tracking method can be called.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    fun trackPhotoPreviewOpened(position: Int, total: Int) {
        analytics.trackEvent(Events.placeInfoPhotoPreviewScreenOpen(position, total))
    }

    fun trackPhotoSwiped(position: Int, total: Int) {
        analytics.trackEvent(Events.placeInfoPhotoPreviewScreenItemSwiped(position, total))
    }
}
