/*
 * Queues openUrl calls as commands under ViewListUpdater and forwards them to any attached views.
 * With no view attached, the call is only recorded, and the MvpViewState base can replay it later.
 */
package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `AppDeprecatedView$$State` : MvpViewState<AppDeprecatedView>(), AppDeprecatedView {

    inner class OpenUrlCommand(
        val uri: Uri
    ) : ViewCommand<AppDeprecatedView>(
        "openUrl",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: AppDeprecatedView) {
            view.openUrl(uri)
        }

    }

    override fun openUrl(uri: Uri) {
        val command =
            OpenUrlCommand(uri)
        mViewCommands.beforeApply(command)

        // Without a view, the URI is not opened now; the command waits in the queue.
        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.openUrl(uri)
        }
        mViewCommands.afterApply(command)
    }

}
