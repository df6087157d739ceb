/*
 * Startup presenter that takes a MainFeedUseCase and an AnalyticsTracker from the search component
 * when it is constructed. When it is destroyed, it calls dispose() and then clears that component.
 */
package com.redmadrobot.plazius.presentation.start.di

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.usecase.feed.MainFeedUseCase
import javax.inject.Inject

class StartupPresenter : StartupBasePresenter() {

    @Inject
    lateinit var router: MainFeedUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var title: CharSequence = ""

    init {
        ComponentRegistry.instance.componentManager.getSearchComponent().inject(this)
    }

    override fun onDestroy() {
        // dispose() is called before the search component is cleared.
        dispose()
        ComponentRegistry.instance.componentManager.clearSearchComponent()
    }

    companion object {

    }
}
