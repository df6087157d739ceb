/*
 * Drives a startup screen opened from a split deep link. On first view attach, it loads the invite
 * through SplitInviteUseCase, shows loading, and turns the resulting effect into a navigation or
 * content call on StartupView. The dependencies are field-injected from the split-invite component
 * in init, so they are set before onFirstViewAttach runs. The public methods switch the view to
 * the authorization or main screen directly.
 */
package com.redmadrobot.plazius.presentation.main.di

import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.SplitDeepLink
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.presentation.split.StartupView
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.splitorder.SplitInviteEffect as SplitInitialAction
import com.redmadrobot.plazius.splitorder.SplitInviteUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SplitInvitePresenter(private val splitDeepLink: SplitDeepLink) :
    BasePresenter<StartupView>() {

    @Inject
    lateinit var router: ResourceProvider

    @Inject
    lateinit var splitInviteUseCase: SplitInviteUseCase

    init {
        // Injection runs during construction because router and splitInviteUseCase are lateinit,
        // and reading either one before this line would throw.
        ComponentRegistry.instance.componentManager.getSplitInviteComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        safeSubscribe {
            // Each result is held back 1500 ms before it reaches the view, and loading is shown as
            // soon as the chain is subscribed.
            splitInviteUseCase.loadSplitInvite(splitDeepLink.inviteToken, splitDeepLink.organizationId)
                    .delay(1500L, TimeUnit.MILLISECONDS)
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe(SplitInviteConsumer(::handleSplitInviteInitialAction))
        }
    }

    fun switchToAuthorization() {
        viewState.switchToAuthorizationScreen()
    }

    fun switchToMain() {
        viewState.switchToMainScreen()
    }

    private fun handleSplitInviteInitialAction(action: SplitInitialAction) {
        // Every effect ends in a view call: split screen, invite content, an error that falls back
        // to main, or Close, which goes straight to the main screen.
        when (action) {
            is SplitInitialAction.SwitchToSplitScreen -> viewState.switchToSplitScreen(action.splitOrderParams)
            is SplitInitialAction.ShowSplitInviteData -> viewState.showContent(action.message, action.organizationImage)
            is SplitInitialAction.ShowError -> viewState.showErrorAndSwitchToMainScreen(action.message)
            SplitInitialAction.Close -> viewState.switchToMainScreen()
        }
    }

    companion object {

    }
}
