/*
 * Wraps each SignAgreementsView call in a command, records it through mViewCommands and forwards
 * it to every attached view. It uses the same order as the other view states: beforeApply, direct
 * delivery to the views, then afterApply. Unlike the gift screen, all five commands here name
 * ViewListUpdater, so queueing and replay of pickers, PDFs, errors and loading follow that one
 * strategy. Each command keeps its arguments, so a replay repeats the original call exactly.
 */
package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.bonuses2.InformationItem
import com.redmadrobot.evnovel.strategy.ViewListUpdater

class `SignAgreementsView$$State` : MvpViewState<SignAgreementsView>(), SignAgreementsView {

    /**
     * Stores the list reference it is given; no copy is made here, so the picker is replayed from
     * that same list.
     */
    inner class ShowRulesPickerCommand(
        val informationUrlTypes: List<InformationItem>
    ) : ViewCommand<SignAgreementsView>(
        "showRulesPicker",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showRulesPicker(informationUrlTypes)
        }

    }

    override fun showRulesPicker(informationUrlTypes: List<InformationItem>) {
        val command =
            ShowRulesPickerCommand(
                informationUrlTypes
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.showRulesPicker(informationUrlTypes)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * errorMessage is an Int here, unlike the String in showAgreementsError; it is carried to the
     * view unchanged.
     */
    inner class OpenPdfUriViewActivityCommand(
        val uri: Uri,
        val errorMessage: Int
    ) : ViewCommand<SignAgreementsView>(
        "openPdfUriViewActivity",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.openPdfUriViewActivity(uri, errorMessage)
        }

    }

    override fun openPdfUriViewActivity(uri: Uri, errorMessage: Int) {
        val command =
            OpenPdfUriViewActivityCommand(
                uri,
                errorMessage
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.openPdfUriViewActivity(uri, errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds only the InformationType key and passes it on as is.
     */
    inner class ShowRuleInformationScreenCommand(
        val informationUrlTypeKey: InformationItem.InformationType
    ) : ViewCommand<SignAgreementsView>(
        "showRuleInformationScreen",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showRuleInformationScreen(informationUrlTypeKey)
        }

    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationItem.InformationType) {
        val command =
            ShowRuleInformationScreenCommand(
                informationUrlTypeKey
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.showRuleInformationScreen(informationUrlTypeKey)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The message text is stored as given, so a replay repeats the same error string.
     */
    inner class ShowAgreementsErrorCommand(
        val errorMessage: String
    ) : ViewCommand<SignAgreementsView>(
        "showAgreementsError",
        ViewListUpdater::class.java
    ) {
        override fun apply(view: SignAgreementsView) {
            view.showAgreementsError(errorMessage)
        }

    }

    override fun showAgreementsError(errorMessage: String) {
        val command =
            ShowAgreementsErrorCommand(
                errorMessage
            )
        mViewCommands.beforeApply(command)

        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.showAgreementsError(errorMessage)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Carries no arguments, so every replay of a queued instance makes the identical call.
     */
    inner class ShowLoadingCommand :
        ViewCommand<SignAgreementsView>(
            "showLoading",
            ViewListUpdater::class.java
        ) {
        override fun apply(view: SignAgreementsView) {
            view.showLoading()
        }

    }

    override fun showLoading() {
        val command =
            ShowLoadingCommand()
        mViewCommands.beforeApply(command)

        // With no view attached, the loading call is only queued, and afterApply is not reached.
        if (mViews.isNullOrEmpty()) {
            return
        }

        mViews.forEach {
            it.showLoading()
        }
        mViewCommands.afterApply(command)
    }

}
