/*
 * Screen contract extending RootView that receives parsed DeepLink values, either through a
 * registered callback or directly, with null allowed.
 */
package com.redmadrobot.evnovel.deeplink

import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.plazius.presentation.views.RootView

interface DeepLinkView : RootView {

    fun setDeepLinkListener(handler: (DeepLink?) -> Unit)
    fun handleDeepLink(parsed: DeepLink?)

}
