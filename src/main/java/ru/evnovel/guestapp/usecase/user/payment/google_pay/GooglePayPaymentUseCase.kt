/*
 * Drives the Google Pay checkout as a step machine: each public call returns a single
 * GooglePayPaymentAction telling the caller what to do next, such as start an order or tips
 * payment task, confirm tips, return the result, show an error or close. initGooglePayPayment must
 * run first, because it fills the lateinit checkContext and googlePayData that every other method
 * reads and mutates. processGooglePayment picks the next step from those two objects. Google Pay
 * responses, cancels and errors feed back into it after tokens or results are stored. Failures end
 * in getErrorAction. A tips failure after the order token was received instead falls back to
 * finishing without tips.
 */
package ru.evnovel.guestapp.usecase.user.payment.google_pay

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData
import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.extensions.toThrowable
import com.redmadrobot.evnovel.ids.AppResources.StringRes
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.GooglePayData
import com.redmadrobot.plazius.push.ResourceProvider
import io.reactivex.Single
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.CloseWithCancel
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.ReturnPaymentResult
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.ShowPaymentErrorAndClose
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.ShowTipsPaymentConfirmationDialog
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.StartOrderPayment
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayPaymentAction.StartTipsPayment
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.isNetworkException

class GooglePayPaymentUseCase(
    /**
     * Api Google Pay
     */
    private val gPayUseCase: GooglePayUseCase,
    /**
     * Процедура оплаты заказа через Google Pay
     */
    private val gPayOrderPaymentUseCase: GooglePayOrderPaymentUseCase,
    /**
     * Мониторинг оплаты через Google Pay
     */
    private val gPayMonitoringUseCase: GooglePayMonitoringUseCase,
    /**
     * Ресурсы
     */
    private val resourceManager: ResourceProvider,
    /**
     * Аналитика
     */
    internal val analytics: AnalyticsTracker,
    /**
     * Отчеты о падениях
     */
    private val crashReporter: CrashReporter
) : BaseViewModel() {

    /**
     * Контекст процесса оплаты Google Pay
     */
    private lateinit var checkContext: CheckContext

    /**
     * Данные для процесса оплаты Google Pay
     */
    private lateinit var googlePayData: GooglePayData

    /**
     * Выполнить инициализацию оплаты Google Pay
     */
    fun initGooglePayPayment(
        googlePayData: GooglePayData,
        checkContext: CheckContext
    ): Single<GooglePayPaymentAction> {
        // Both fields are stored before any Rx work, since every later method reads them; calling
        // another method before this one throws UninitializedPropertyAccessException.
        this.googlePayData = googlePayData
        this.checkContext = checkContext
        // A false availability state throws inside flatMap. onErrorReturn then catches it along
        // with any other error, wraps it in the unknown-error message and maps it to an error
        // action.
        return gPayUseCase.getGooglePayState().flatMap { gpayState ->

            when (gpayState) {
                // skipTips stays false here, so the tips confirmation step can still be offered.
                true -> processGooglePayment()
                else -> throw resourceManager.getString(StringRes.gpay_payment_error_disabled).toThrowable()
            }

        }.onErrorReturn { throwable ->
            getErrorAction(resourceManager.getString(StringRes.gpay_payment_error_unknown).toThrowable(throwable))
        }
    }

    /**
     * Инициализировать оплату Google Pay
     *
     * @param skipTips не предлагать оплату чаевых
     */
    private fun processGooglePayment(skipTips: Boolean = false): Single<GooglePayPaymentAction> = when {
        /**
         * Если задана сумма для оплаты заказа, но токен еще не был получен на основании данных из API Google Pay
         */
        (googlePayData.orderSumToPay != null && !googlePayData.isOrderTokenReceived) -> {
            // The order branch is tested first, so tips are only offered once the order token is
            // received or no order sum is set.
            gPayMonitoringUseCase.startOrderPaymentMetric(checkContext.paymentData.orderType)
            // The price is the order sum turned into a Google Pay amount string via asGPayMoney,
            // e.g. 1505 with 100 cents gives "15.05".
            gPayUseCase.getOrderPaymentTask(
                price = googlePayData.orderSumToPay!!.asGPayMoney(googlePayData.currencyInfo),
                currencyName = googlePayData.currencyInfo.currencyName
            ).let { paymentTask ->
                StartOrderPayment(paymentTask)
            }.toSingle()
        }
        /**
         * Если задана сумма для оплаты чаевых, но токен еще не был получен на основании данных из API Google Pay
         */
        (!skipTips && googlePayData.tipsSumToPay != null && !googlePayData.isTipsTokenReceived) -> {
            // Reaching the tips branch means the order stage is done or absent, so the order
            // metric is completed here.
            gPayMonitoringUseCase.completeOrderPaymentMetric(checkContext.paymentData.organization.id)
            // Only asks for confirmation; the actual tips task is built later in
            // processGooglePayTips.
            ShowTipsPaymentConfirmationDialog(CurrencyFormatter.formatMoney(googlePayData.tipsSumToPay!!, googlePayData.currencyInfo, resourceManager))
                .toSingle()
        }
        /**
         * Если уже получены данные для всех стадий оплаты
         */
        checkContext.paymentResult != null -> {
            // Chosen once neither token stage is pending and a payment result exists;
            // loyaltyResult may be null.
            ReturnPaymentResult(
                paymentData = checkContext.paymentData,
                paymentResult = checkContext.paymentResult!!,
                loyaltyResult = checkContext.loyaltyResult
            ).toSingle()
        }
        /**
         * Все остальные случаи - ошибка на уровне логики экрана
         */
        else -> {
            // Any other combination, e.g. no sums and no payment result, is a logic error;
            // getErrorAction also stops monitoring with its message.
            getErrorAction(resourceManager.getString(StringRes.gpay_payment_error_wrong_data).toThrowable()).toSingle()
        }
    }

    /**
     * Исполнить обработку ответа Google Pay по оплате
     */
    fun processGooglePayResponse(
        isForOrder: Boolean,
        data: PaymentData?
    ): Single<GooglePayPaymentAction> = data
        ?.toJson()
        ?.let { responseData ->
            gPayUseCase.getTokenFromResponseData(responseData).flatMap { token ->
                val paymentFlow: Single<GooglePayPaymentAction> = when {
                    (isForOrder) -> {
                        // The token is kept on the shared googlePayData, which is passed to the
                        // order payment use case.
                        googlePayData.orderPaymentToken = token
                        processOrderPayment()
                    }
                    else -> {
                        googlePayData.tipsPaymentToken = token
                        processTipsPayment()
                    }
                }
                // Errors from either payment become an error action; a user-not-bound failure is
                // additionally sent to analytics first.
                paymentFlow.onErrorReturn { throwable ->
                    if (throwable is XException.OrderException.UserNotBindException)
                        analytics.trackEvent(Events.orderErrorUserNotBound())
                    getErrorAction(throwable)
                }
            }
        } ?: if (isForOrder) {
            // A missing response is fatal for the order. For tips it skips that stage and
            // re-enters step selection with skipTips true.
            getErrorAction(resourceManager.getString(StringRes.gpay_payment_error_token).toThrowable()).toSingle()
        } else processGooglePayment(true)


    /**
     * Выполнить оплату заказа
     */
    internal fun processOrderPayment(): Single<GooglePayPaymentAction> =
        gPayOrderPaymentUseCase.processOrderPayment(checkContext, googlePayData)
            .flatMap {
                // The context is replaced with one holding the order and loyalty results, so the
                // next processGooglePayment call can reach the tips or result branch.
                checkContext = checkContext.copy(
                    loyaltyResult = it.loyaltyResult,
                    paymentResult = it.orderPaymentResult
                )
                // For example, with tipsSumToPay set and no tips token yet this yields the tips
                // confirmation; otherwise it returns the stored result.
                processGooglePayment()
            }

    /**
     * Выполнить оплату чаевых
     */
    internal fun processTipsPayment(): Single<GooglePayPaymentAction> =
        gPayOrderPaymentUseCase.processTipsPayment(checkContext, googlePayData)
            .map<GooglePayPaymentAction> {
                // The result comes straight from the tips response and is not written back into
                // checkContext. Failures go to onTipsError, which may still complete with the
                // order result.
                ReturnPaymentResult(
                    paymentData = checkContext.paymentData,
                    paymentResult = it.orderPaymentResult,
                    loyaltyResult = it.loyaltyResult
                )
            }
            .onErrorResumeNext(::onTipsError)

    /**
     * Обработать ошибку
     */
    internal fun getErrorAction(e: Throwable): GooglePayPaymentAction {
        // Network failures are replaced by the no-connection message, with the original exception
        // passed along to toThrowable.
        val throwable = when {
            e.isNetworkException() -> resourceManager.getString(StringRes.error_server_no_connection_text).toThrowable(e)
            else -> e
        }
        val errorMessage = throwable.getErrorMessage(
            resourceManager = resourceManager,
            crashReporter = crashReporter,
            tag = TAG
        )
        // Every error path stops payment monitoring, logs the message and records the exception
        // before closing.
        gPayMonitoringUseCase.stopPaymentTrackingWithError(errorMessage, checkContext.paymentData.organization.id)
        Timber.tag(TAG).d(errorMessage)
        crashReporter.recordException(throwable)
        // The caller receives only the resolved message text.
        return ShowPaymentErrorAndClose(errorMessage)
    }

    /**
     * Обработать отмену оплаты клиентом
     */
    fun onPaymentCancel(isOrderPayment: Boolean): Single<GooglePayPaymentAction> {
        Timber.tag(TAG).d("Отмена оплаты GPay")
        // Tracking is cancelled before deciding the next step, whichever stage was cancelled.
        gPayMonitoringUseCase.cancelOrderOrTipsPaymentTracking()

        // Cancelling tips after the order token was received continues without tips, so the order
        // outcome is still reported; any other cancel just closes.
        return when {
            (googlePayData.isOrderTokenReceived && !isOrderPayment) -> {
                processGooglePayment(true)

            }
            else -> CloseWithCancel.toSingle()
        }
    }

    /**
     * Обработать ошибку, полученную в результате работы Google Pay
     */
    fun onErrorResponse(
        isOrderPayment: Boolean,
        status: Status?
    ): Single<GooglePayPaymentAction> {

        // With a status, the code text is formatted from it; if formatting yields null, the elvis
        // falls back to the no-code message.
        val statusCodeText = when {
            (status != null) -> {
                status.statusCode
                resourceManager.getFormattedString(StringRes.gpay_payment_error_code, status)
            }
            else -> resourceManager.getString(StringRes.gpay_payment_error_no_code)
        } ?: resourceManager.getString(StringRes.gpay_payment_error_no_code)

        // Order failures always close with an error; tips failures go through onTipsError, which
        // may recover.
        return when (isOrderPayment) {
            true -> getErrorAction(resourceManager.getFormattedString(StringRes.gpay_payment_order_error, statusCodeText).toThrowable()).toSingle()
            else -> onTipsError(resourceManager.getFormattedString(StringRes.gpay_payment_tips_error, statusCodeText).toThrowable())
        }
    }

    /**
     * Обработать ошибку, возникающую при невозможности обработать результат работы Google Pay
     */
    fun onInvalidResponse(isOrderPayment: Boolean): Single<GooglePayPaymentAction> = when (isOrderPayment) {
        // Same split as onErrorResponse, using the generic unknown-error message.
        true -> getErrorAction(resourceManager.getString(StringRes.gpay_payment_error_unknown).toThrowable()).toSingle()
        else -> onTipsError(resourceManager.getString(StringRes.gpay_payment_error_unknown).toThrowable())
    }

    /**
     * Обработать данные по оплате чаевых
     */
    fun processGooglePayTips(): Single<GooglePayPaymentAction> =
        googlePayData.tipsSumToPay?.let { sumToPay ->

            gPayMonitoringUseCase.startTipsPaymentMetric()
            // Starts the tips metric and builds the task. When tipsSumToPay is null the elvis
            // instead skips tips via processGooglePayment(true).
            val paymentTask = gPayUseCase.getTipsPaymentTask(
                price = sumToPay.asGPayMoney(googlePayData.currencyInfo),
                currencyName = googlePayData.currencyInfo.currencyName
            )

            StartTipsPayment(paymentTask).toSingle()

        } ?: processGooglePayment(true)

    /**
     * Обработать ошибку при работе с данными по оплате чаевых
     */
    private fun onTipsError(throwable: Throwable): Single<GooglePayPaymentAction> =
        googlePayData.let { data ->
            when {
                (data.isOrderTokenReceived) -> {
                    // Once the order token is received, a tips failure is only reported to
                    // monitoring. The flow then continues with skipTips true so the order result
                    // is returned instead of an error.
                    gPayMonitoringUseCase.stopPaymentTrackingWithError(throwable.getErrorMessage(
                        resourceManager = resourceManager,
                        crashReporter = crashReporter,
                        tag = TAG)
                    , checkContext.paymentData.organization.id)
                    processGooglePayment(true)
                }
                else -> getErrorAction(throwable).toSingle()
            }
        }

    /**
     * Вызывается при запуске процесса взаимодействия с Google Pay
     */
    fun onGooglePayFlowStarted() {
        // Metrics are paused while Google Pay's own UI is in front, and resumed by
        // onGooglePayFlowFinished.
        gPayMonitoringUseCase.pauseMetrics()
    }

    /**
     * Вызывается, когда процесс взаимодействия с Google Pay завершен
     */
    fun onGooglePayFlowFinished() {
        gPayMonitoringUseCase.resumeMetrics()
    }

    companion object {
        /**
         * Used for Timber logs and passed to getErrorMessage.
         */
        private const val TAG = "GooglePayPaymentUseCase"
    }
}
