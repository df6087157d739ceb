/*
 * On first attach, routes the view's deep links back into its own handleDeepLink, and the restore
 * check always clears the inherited restoredProcess flag.
 */
package com.redmadrobot.evnovel.l2

import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.deeplink.DeepLinkView

class SplashPresenter : BasePresenter<DeepLinkView>() {

    override fun onFirstViewAttach() {
        viewState.setDeepLinkListener(viewState::handleDeepLink)
    }

    override fun checkProcessRestored() {
        restoredProcess = false
    }
}
