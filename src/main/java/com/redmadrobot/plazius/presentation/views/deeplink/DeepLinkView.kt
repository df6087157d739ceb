/*
 * Contract for a screen that handles a deep link, which may be null.
 */
package com.redmadrobot.plazius.presentation.views.deeplink

import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.plazius.presentation.views.RootView

interface DeepLinkView : RootView {

    fun handleDeepLink(deepLink: DeepLink?)

}
