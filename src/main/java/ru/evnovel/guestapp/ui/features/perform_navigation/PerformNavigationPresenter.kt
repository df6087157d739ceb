/*
 * Runs the start navigation as soon as the first view attaches. It asks DeepLinkUseCase for the
 * start navigation for this build and the optional external action, then routes the result. A
 * NavigationAction goes to the DeepLinkRouter. An ErrorWithRetryAction goes to the view as an
 * error dialog, and its retry click comes back to onRetryClicked. When the presenter is destroyed,
 * it clears the feature's DI component.
 */
package ru.evnovel.guestapp.ui.features.perform_navigation

import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.presentation.router.deep_link.DeepLinkRouter
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkAction
import ru.evnovel.guestapp.usecase.user.deep_link.DeepLinkUseCase
import ru.evnovel.guestapp.usecase.user.deep_link.ErrorWithRetryAction
import ru.evnovel.guestapp.usecase.user.deep_link.NavigationAction

class PerformNavigationPresenter(
    private val router: DeepLinkRouter,
    private var externalAction: ExternalAction?,
    private val deepLinkUseCase: DeepLinkUseCase
) : BasePresenter<PerformNavigationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        performDeepLink()
    }

    /**
     * Retry is only offered after a start attempt; without an externalAction the start attempt
     * is simply repeated.
     */
    fun onRetryClicked() {
        // When an action exists, retry calls retryStartNavigation instead of repeating the whole
        // start.
        val action = externalAction ?: return performDeepLink()
        safeSubscribe {
            deepLinkUseCase
                .retryStartNavigation(action)
                .subscribeSafe { handleDeepLinkAction(it) }
        }
    }

    private fun performDeepLink() {
        safeSubscribe {
            deepLinkUseCase
                .performStartNavigation(BuildConfig.X_BUILD, externalAction)
                .subscribeSafe { handleDeepLinkAction(it) }
        }
    }

    /**
     * The when is the function's value, so it must cover every DeepLinkAction type. A new type
     * needs its own branch here.
     */
    private fun handleDeepLinkAction(action: DeepLinkAction) =
        when (action) {
            is NavigationAction ->
                router.navigate(action)
            is ErrorWithRetryAction ->
                viewState.showErrorWithRetry(action.error)
        }

    override fun onDestroy() {
        super.onDestroy()
        // This is the counterpart of getPerformNavigationComponent, which the activity's onCreate
        // calls.
        ComponentRegistry.instance.componentManager.clearPerformNavigationComponent()
    }
}
