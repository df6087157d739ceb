package com.redmadrobot.evnovel.i

import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.ui.view.deeplink.DeepLinkRouterView

class DeepLinkPresenter(
    private val deepLink: DeepLink?
) : BasePresenter<DeepLinkRouterView>() {

    /**
     * Opens the deep link once, on the first attach; later re-attaches do not open it again.
     */
    override fun onFirstViewAttach() {
        viewState.openDeepLink(deepLink)
    }

    /**
     * A link may be what starts the process: the link is handed to the start screen instead of relaunching the app
     * without it.
     */
    override fun checkProcessRestored() {
        restoredProcess = false
    }
}
