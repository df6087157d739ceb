/*
 * Startup screen contract: it shows loading or logo content and routes to the main, split or
 * authorization screen, with an error path that still ends on the main screen.
 */
package com.redmadrobot.plazius.presentation.split

import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.common.Url
import com.redmadrobot.plazius.presentation.views.RootView

interface StartupView : RootView {

    fun switchToMainScreen()

    fun switchToSplitScreen(params: SplitOrderParams)

    fun switchToAuthorizationScreen()

    /**
     * logoUrl is nullable, so the screen must handle a title with no logo image.
     */
    fun showContent(logoTitle: String, logoUrl: Url?)

    fun showErrorAndSwitchToMainScreen(message: String)

    fun showLoading()

}
