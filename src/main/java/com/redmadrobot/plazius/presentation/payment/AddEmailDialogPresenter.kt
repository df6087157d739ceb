/*
 * Drives a dialog that asks for an email address on an order and saves it. Dialog open, skip,
 * cancel and save are reported through the use case with the order info. onEmailChanged validates
 * the address and either saves it through the use case or shows a format error. observeEmailInput
 * separately debounces live typing and sets progress visibility from whether the current text is
 * valid. Results reach the view as EmailValidationState values.
 */
package com.redmadrobot.plazius.presentation.payment

import android.util.Patterns
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.i.ordering.OrderInfo2
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.o.b.cardlinking.PaymentProcessView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.usecase.checkin.AddEmailUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddEmailDialogPresenter(
        private val params: OrderInfo2
) : BasePresenter<PaymentProcessView>() {

    @Inject
    lateinit var useCase: AddEmailUseCase

    @Inject
    lateinit var resourceManager: ResourceProvider
    @Inject
    lateinit var crashReporter: CrashReporter

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        useCase.trackDialogOpen(params)
    }

    fun onDismissed() {
        useCase.trackDialogSkip(params)
        viewState.start()
    }

    fun onStopTracking() {
        useCase.trackDialogCancel(params)
    }

    fun onEmailChanged(email: String) {
        // Resetting to Idle first clears any earlier error before the new result is shown.
        viewState.showResult(EmailValidationState.Idle)

        // For example, "a@b" fails the length check and shows the format error without any save
        // request.
        if (isValidEmail(email)) {
            useCase.trackDialogSave(params, email)
            sendEmail(email)
        } else {
            showFormatError()
        }
    }

    private fun sendEmail(email: String) {
        safeSubscribe {
            useCase.saveEmail(email).applyIoToMain()
                    .subscribe({
                        // A successful save ends the dialog flow through stop.
                        viewState.stop()
                    }, {
                        // The failure is turned into a user-facing message and shown as
                        // UpdateError, leaving the dialog open.
                        val message = it.getErrorMessage(resourceManager, crashReporter, TAG)
                        viewState.showResult(EmailValidationState.UpdateError(message))
                    })
        }
    }

    private fun showFormatError() {
        val message = resourceManager.getString(R.string.add_email_dialog_format_error)
        viewState.showResult(EmailValidationState.InvalidEmail(message))
    }

    /**
     * Debounce emits only after 300 ms without a new change, so typing "ab" then "abc" within that
     * window validates just "abc". Each emission resets the state to Idle and makes progress
     * visible only when the text is valid.
     */
    fun observeEmailInput(textChangeEvents: io.reactivex.Observable<TextViewTextChangeEvent>) = safeSubscribe {
        textChangeEvents
                .debounce(300, TimeUnit.MILLISECONDS)
                .map { isValidEmail(it.text().toString()) }
                .applyComputationToMain()
                .subscribeIgnore {
                    viewState.showResult(EmailValidationState.Idle)
                    viewState.setProgressVisible(it)
                }
    }

    private fun isValidEmail(email: String): Boolean {
        return email.isNotBlank()
                && email.length >= 5
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Idle clears feedback, InvalidEmail carries the format-error text, and UpdateError carries
     * the save-failure text.
     */
    sealed class EmailValidationState {
        object Idle : EmailValidationState()
        data class InvalidEmail(val message: String) : EmailValidationState()
        data class UpdateError(val message: String) : EmailValidationState()
    }

    companion object {
        private const val TAG = "AddEmailDialogPresenter"
    }
}
