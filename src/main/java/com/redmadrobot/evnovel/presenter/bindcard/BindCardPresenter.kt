/*
 * Drives a card-binding web screen. On first attach it records the open and asks the use case to
 * start binding, then tells the view either to load the returned start and result URLs or to show
 * a stub with an error. When the page reports a result URL, checkBinding waits for the bind result
 * and turns each outcome into one view command: success and close, a bind retry, a check retry for
 * that URL, or a 3-D Secure page load. checkCount counts binding attempts for the whole life of
 * the presenter.
 */
package com.redmadrobot.evnovel.presenter.bindcard

import com.redmadrobot.evnovel.cardbind.BindCardResult
import com.redmadrobot.evnovel.cardbind.BindCardScreenState
import com.redmadrobot.evnovel.cardbind.BindCardUseCase
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.ui.page.WebContentView
import io.reactivex.functions.Consumer
import javax.inject.Inject

class BindCardPresenter(screenSource: String, private val sessionId: String?) :
    BasePresenter<WebContentView>() {
    /**
     * Never reset, so it grows with every attempt. Only the value 2 has an effect: the first
     * attempt makes it 1 and does nothing, the second makes it 2 and starts the attach-duration
     * measurement, and the third and later do nothing.
     */
    private var checkCount = 0

    @Inject
    lateinit var bindCardUseCase: BindCardUseCase

    @Inject
    lateinit var navigator: ResourceProvider

    init {
        // Injection must run before the next line, because reading the lateinit bindCardUseCase
        // earlier would throw.
        ComponentRegistry.instance.componentManager.getProfileComponent().inject(this)
        bindCardUseCase.screenSource = screenSource
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        bindCardUseCase.trackCardLinkOpen()
        startBinding()
    }

    fun hideLoader() {
        viewState.showContent()
    }

    fun showError() {
        viewState.showErrorWithBindRetry()
    }

    fun retryBinding() {
        startBinding()
    }

    fun onBindingResult(resultUrl: String) {
        checkBinding(resultUrl)
    }

    fun cancelBinding() {
        bindCardUseCase.trackCardLinkCancel()
    }

    fun onBindingAttempt() {
        checkCount++
        when (checkCount) {
            2 -> bindCardUseCase.startCardAttachDuration()
        }

        viewState.showLoading()
    }

    fun checkBinding(resultUrl: String) {
        safeSubscribe {
            bindCardUseCase.awaitBindResult(resultUrl, sessionId)
                .applyIoToMain()
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .doFinally {
                    viewState.showContent()
                }
                .subscribe(Consumer(::handleCheckBindingAction))
        }
    }

    private fun handleCheckBindingAction(bindCardResult: BindCardResult) {
        when (bindCardResult) {
            is BindCardResult.Completed -> {
                viewState.showSuccessMessageAndClose()
            }
            is BindCardResult.Failed -> {
                viewState.showErrorWithBindRetry()
            }
            is BindCardResult.ShowErrorWithCheckRetry -> {
                // The same result URL is handed back so that a retry can check this result again
                // instead of restarting the binding.
                viewState.showErrorWithCheckRetry(bindCardResult.resultUrl)
            }
            is BindCardResult.Start3DSecure -> {
                // Unlike the first binding page, the 3-D Secure page also gets the encoded payload
                // as a third argument.
                viewState.loadUrl(
                    bindCardResult.startUrl,
                    bindCardResult.resultUrl,
                    bindCardResult.encodedPayload
                )
            }
        }
    }

    private fun startBinding() {
        safeSubscribe {
            bindCardUseCase.bindCard(sessionId)
                .applyIoToMain()
                .doOnSubscribe {
                    viewState.showLoading()
                }
                .subscribe(Consumer(::processStartBindingAction))
        }
    }

    private fun processStartBindingAction(bindCardScreenState: BindCardScreenState) {
        when (bindCardScreenState) {
            is BindCardScreenState.StartCardBinding ->
                viewState.loadUrl(bindCardScreenState.startUrl, bindCardScreenState.resultUrl)
            is BindCardScreenState.ShowStubAndError -> {
                viewState.showStub()
                viewState.showError(bindCardScreenState.errorMessage)
            }
        }
    }
}
