/*
 * Drives the enter-name screen. It switches the button between next and skip as the text changes,
 * and on click it either saves a non-blank name before moving on or moves on at once. Navigation
 * always carries the externalAction given at construction.
 */
package ru.evnovel.guestapp.presentation.presenter.auth

import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import ru.evnovel.guestapp.auth.EnterNameUseCase
import ru.evnovel.guestapp.presentation.router.start.StartRouter
import ru.evnovel.guestapp.presentation.view.auth.EnterNameView
import ru.evnovel.guestapp.usecase.user.start.StartNavigationAction
import ru.evnovel.guestapp.utils.getErrorMessage
import javax.inject.Inject

class EnterNamePresenter(private val externalAction: ExternalAction?) : BasePresenter<EnterNameView>() {

    companion object {
        private const val TAG = "EnterNamePresenter"
    }

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var enterNameUseCase: EnterNameUseCase

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var startRouter: StartRouter

    /**
     * The lateinit fields must be injected here, before any method uses them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    init {
        ComponentRegistry.instance.getComponentManager().getAuthComponent().inject(this)
    }

    fun onTextChange(value: String) {
        // Whitespace-only text such as "  " counts as empty and shows skip.
        if (value.isNotBlank()) {
            viewState.setButtonToNext()
        } else {
            viewState.setButtonToSkip()
        }
    }

    fun onButtonClicked(value: String) {

        // The name is sent as typed, without trimming, and navigation waits until the save
        // succeeds.
        if (value.isNotBlank()) {
            safeSubscribe {
                enterNameUseCase.changeName(value)
                    .applyIoToMain()
                    .doOnSubscribe { viewState.showLoading() }
                    .doOnTerminate {
                        // Runs on both success and error, so the loading state is cleared either
                        // way.
                        viewState.showContent()
                    }
                    .subscribe(
                        {
                            startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
                        },
                        {
                            // On failure no navigation happens. The error is turned into text by
                            // getErrorMessage, using resourceManager, crashReporter and TAG.
                            viewState.showError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                        })
            }
        } else {
            startRouter.navigate(StartNavigationAction.SwitchToPerformAction(externalAction))
        }
    }
}
