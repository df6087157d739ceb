/*
 * View contract extending RootView for screens told to open a DeepLink, which may be null.
 */
package com.redmadrobot.evnovel.ui.view.deeplink

import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.plazius.presentation.views.RootView

interface DeepLinkRouterView : RootView {

    fun openDeepLink(deepLink: DeepLink?)

}
