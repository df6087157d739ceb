/*
 * Checks a cheque code entered for an order against CodeValidationApi and turns the returned
 * status into a ValidateCodeResult, sending an analytics event for each failure. createPreCheque
 * forces a pre-cheque through PreChequeUseCase on its own. Each public track method sends exactly
 * one analytics event, for the screen opening, a code entry, a skip or a card attach. The
 * validation Single is wrapped with minExecutionTime(600 ms) and applyIoToMain before it reaches
 * the caller.
 */
package com.redmadrobot.evnovel.checkout2

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.minExecutionTime
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.enum_to_splitt.CodeStatus
import com.redmadrobot.evnovel.repository2.CodeValidationApi
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase

class CashValidationInteractor(
    private val validateCodeRepository: CodeValidationApi,
    private val preChequeUseCase: PreChequeUseCase,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Forces a new pre-cheque for the order, and any error from the use case reaches the caller
     * unchanged.
     */
    fun createPreCheque(orderId: String): Completable {
        return preChequeUseCase.forceCreatePreCheque(orderId)
    }

    /**
     * A request or server failure is logged with the XException server code, or null for any other
     * throwable, and the TRY_COUNT_EXCEEDED status name. Because doOnError only observes the
     * error, the failure still reaches the subscriber.
     */
    fun validateCode(chequeCode: String, orderId: String): Single<ValidateCodeResult> {
        return validateCodeRepository.validateCode(chequeCode, orderId)
            .map {
                when (it.status) {
                    CodeStatus.VALIDATED -> {
                        return@map ValidateCodeResult.Validated
                    }
                    CodeStatus.TRY_COUNT_EXCEEDED -> {
                        trackValidationError(orderId, chequeCode, errorCode = -2017, status = CodeStatus.TRY_COUNT_EXCEEDED.name)
                        return@map ValidateCodeResult.TryCountExceeded
                    }
                    CodeStatus.INVALID_CODE -> {
                        trackValidationError(orderId, chequeCode, errorCode = -2016, status = CodeStatus.INVALID_CODE.name)
                        // A zero attempt count is treated like TRY_COUNT_EXCEEDED, but it is still
                        // logged as -2016. For example, attemptsLeft 2 gives InvalidCode(2), while
                        // 0 gives TryCountExceeded.
                        return@map if (it.attemptsLeft == 0) {
                            ValidateCodeResult.TryCountExceeded
                        } else {
                            ValidateCodeResult.InvalidCode(it.attemptsLeft)
                        }
                    }
                }
            }
            .doOnError { trackValidationError(orderId, chequeCode, errorCode = (it as? XException)?.serverErrorCode, status = CodeStatus.TRY_COUNT_EXCEEDED.name) }
            .minExecutionTime(600L, TimeUnit.MILLISECONDS)
            .applyIoToMain()
    }

    fun trackScreenOpened(orderId: String, showForTestCondition: Boolean) {
        analytics.trackEvent(Events.cashValidationScreenOpened(orderId, showForTestCondition))
    }

    fun trackCodeEntered(orderId: String, code: String) {
        analytics.trackEvent(Events.cashValidationCodeEntered(orderId, code))
    }

    fun trackSkipped(orderId: String) {
        analytics.trackEvent(Events.cashValidationSkipped(orderId))
    }

    fun trackAttachCard(orderId: String) {
        analytics.trackEvent(Events.cashValidationAttachCard(orderId))
    }

    /**
     * Shared by both failing statuses and by the error path, so all three produce the same event
     * shape.
     */
    private fun trackValidationError(orderId: String, code: String, errorCode: Int?, status: String) {
        analytics.trackEvent(Events.cashValidationError(orderId, code, errorCode, status))
    }

    companion object
}
