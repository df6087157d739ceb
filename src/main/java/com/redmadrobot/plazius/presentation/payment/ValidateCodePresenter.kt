/*
 * Drives cheque-code entry for the order in params. On first attach it requests a pre-cheque, logs
 * the opening and shows content. Each submitted code is logged, validated through the interactor,
 * and mapped to one view command: validated closes with the skip-linking result, an invalid code
 * shows an error with the attempts left, and too many tries shows the exceeded state. Linking and
 * skipping only log and close.
 */
package com.redmadrobot.plazius.presentation.payment

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.checkout.ValidateCodeParams
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.o.b.cardlinking.CardValidationView
import com.redmadrobot.evnovel.checkout2.CashValidationInteractor
import com.redmadrobot.evnovel.checkout2.ValidateCodeResult as ValidateCodeAction
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import javax.inject.Inject

@InjectViewState
class ValidateCodePresenter(val params: ValidateCodeParams) : BasePresenter<CardValidationView>() {

    @Inject lateinit var useCase: CashValidationInteractor
    @Inject lateinit var resourceManager: ResourceProvider
    @Inject lateinit var crashReporter: CrashReporter

    init {
        ComponentRegistry.instance.componentManager.getValidateCodeComponent().inject(this)
    }


    override fun onFirstViewAttach() {
        loadInitialData()
        useCase.trackScreenOpened(params.orderId, params.isCardAttached)
        viewState.showContent()
        // The keyboard is toggled to the opposite of the hint flag, so showLinkCardHint = true
        // passes false.
        viewState.toggleKeyboard(!params.showLinkCardHint)
    }

    fun linkCard() {
        useCase.trackAttachCard(params.orderId)
        viewState.closeWithLinkCardResult()
    }

    fun skipCardLinking() {
        useCase.trackSkipped(params.orderId)
        viewState.closeWithoutBonuses()
    }

    fun showCardLinkDescription() {
        viewState.switchToCardLinkDescriptionScreen()
    }


    fun validateCode(chequeCode: String) {
        useCase.trackCodeEntered(params.orderId, chequeCode)
        safeSubscribe {
            // Loading is shown on subscription. The error handler calls showContent before
            // showError so that the message replaces the loader.
            useCase.validateCode(chequeCode, params.orderId)
                    .doOnSubscribe { viewState.showLoading() }
                    .subscribe(::processValidateCodeAction) { error ->
                        viewState.showContent()
                        viewState.showError(error.getErrorMessage(resourceManager, crashReporter, "ValidateCodePresenter"))
                    }
        }
    }


    private fun processValidateCodeAction(result: ValidateCodeAction) {
        when (result) {

            is ValidateCodeAction.Validated -> viewState.closeWithSkipCardLinking()

            is ValidateCodeAction.InvalidCode -> {
                viewState.showContent()
                // attemptsLeft fills the number slot and also goes, with the plural resource, to
                // getStringWithOffset for the word. With attemptsLeft = 2, both come from 2.
                val errorMessage = String.format(
                        resourceManager.getString(R.string.validate_code_from_check_error_with_attempts),
                        result.attemptsLeft,
                        resourceManager.getStringWithOffset(R.plurals.validate_code_attempts_count, result.attemptsLeft)
                )
                viewState.showError(errorMessage)
            }

            is ValidateCodeAction.TryCountExceeded -> viewState.showValidateAttemptsExceeded()
        }
    }


    private fun loadInitialData() {
        safeSubscribe {
            // The pre-cheque result is discarded by an empty handler. onFirstViewAttach goes on to
            // showContent without using it.
            useCase.createPreCheque(params.orderId).applyIoToMain().subscribeIgnore {}
        }
    }


    companion object

}
