/*
 * Drives a web ordering screen. On the first view attach it asks the use case to initialise the
 * web order and shows the result. After that it reacts to JSON messages sent from the web page. A
 * success message carries an order id that triggers loading payment data, which ends in the
 * payment screen, closing, or an error; an error message closes the screen with a final error.
 * Action messages start or stop the payment and menu trackers, and analytic messages become events
 * for the use case, with every parse failure logged to Timber and the crash reporter instead of
 * propagating.
 */
package ru.evnovel.guestapp.presentation.presenter.weborder

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.redmadrobot.plazius.checkin.action.ErrorAction
import com.redmadrobot.plazius.checkin.action.mapError
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.LocaleProvider
import com.redmadrobot.evnovel.extensions.applyIoToIo
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeSafe
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import io.reactivex.Single
import javax.inject.Inject
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.model.common.WebOrderType
import ru.evnovel.guestapp.presentation.view.weborder.WebOrderView
import ru.evnovel.guestapp.usecase.user.web_order.FinishWebOrderState
import ru.evnovel.guestapp.usecase.user.web_order.InitWebOrderState
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.meyramgroup.R

/**
 * The organization id is passed to every use-case call, and the web order type picks the DI
 * component and appears in unsupported-action logs.
 */
class WebOrderPresenter(
    internal val organizationId: String,
    private val webOrderType: WebOrderType
) : BasePresenter<WebOrderView>() {

    companion object {
        private const val TAG = "WebOrderPresenter"
    }

    /**
     * Injection runs inside the constructor, so webOrderUseCase, crashReporter and resourceManager
     * are set before onFirstViewAttach or any web callback can use them.
     */
    init {
        ComponentRegistry.instance.componentManager.getWebOrderComponent(webOrderType)
            .inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadWebOrder()
    }

    /**
     * Retry path: the loader is shown first, and clear() runs before the new init request is
     * subscribed.
     */
    fun reload() {
        viewState.showLoading()
        clear()
        loadWebOrder()
    }

    fun onExitClicked() {
        viewState.showExitDialog()
    }

    /**
     * The result is delivered on the main thread and handled by the InitWebOrderState overload of
     * processFinishWebOrderAction, which the method reference selects by its parameter type.
     */
    private fun loadWebOrder() {
        safeSubscribe {
            webOrderUseCase.initWebOrder(organizationId)
                .applyIoToMain()
                .subscribeSafe(::processFinishWebOrderAction)
        }
    }

    /**
     * A null or malformed message parses to null and is ignored here. For example,
     * {"action":"didTap","object":"buttonGoToPay"} starts the payment tracker, while the same
     * message with an "error" object stops that tracker with an error instead.
     */
    fun onWebAction(message: String?) {
        val preorderAction = retrieveMetricActionFromMessage(message)
        if (preorderAction != null) {
            // The cast to a nullable type lets the null branch catch an action that Gson left
            // null, such as a missing key or an unmapped name, even though the field is declared
            // non-null.
            when (preorderAction.action as ActionType?) {
                null -> logUnsupportedAction(preorderAction)
                ActionType.CLICK -> {
                    when (preorderAction.actionObject) {
                        ActionObject.PAYMENT_BUTTON -> {
                            // An error object marks the web step as failed and is converted into a
                            // CustomBusinessException carrying its code and message.
                            if (preorderAction.error != null) {
                                webOrderUseCase.stopWithErrorPaymentTracker(
                                    organizationId,
                                    getWebOrderException(preorderAction.error)
                                )
                            } else {
                                webOrderUseCase.startPaymentTracker(organizationId)
                            }
                        }
                        else -> logUnsupportedAction(preorderAction)
                    }
                }
                ActionType.SHOW -> {
                    when (preorderAction.actionObject) {
                        // Mirrors the payment branch: a menu show with an error stops the
                        // open-menu tracker, and one without an error finishes it.
                        ActionObject.MENU -> {
                            if (preorderAction.error != null) {
                                webOrderUseCase.stopWithErrorOpenMenuTracker(
                                    organizationId,
                                    getWebOrderException(preorderAction.error)
                                )
                            } else {
                                webOrderUseCase.finishOpenMenuTracker(organizationId)
                            }
                        }
                        else -> logUnsupportedAction(preorderAction)
                    }
                }
            }
        }
    }

    fun onWebAnalyticEvent(message: String?) {
        sendAnalytic(message)
    }

    /**
     * A null message becomes an empty string only to start the Single. The map still checks the
     * original message and throws for null, and it throws the same exception when
     * Events.webAnalyticEvent returns null. Either case reaches logMessageError instead of the use
     * case.
     */
    private fun sendAnalytic(message: String?) {
        safeSubscribe {
            Single.just(message ?: "")
                .map {
                    (if (message != null) {
                        val webAnalyticEvent =
                            gson.fromJson(message, WebAnalyticEvent::class.java)
                        Events.webAnalyticEvent(webAnalyticEvent.name, webAnalyticEvent.params)
                    } else {
                        null
                    }) ?: throw NullPointerException("Web message is empty")
                }
                .applyIoToIo()
                .subscribe(
                    {
                        webOrderUseCase.sendWebAnalyticsEvent(it)
                    },
                    {
                        logMessageError(it, message)
                    }
                )
        }
    }

    /**
     * A missing or unparsable orderId, including an explicit null, closes the screen with the
     * default final error.
     */
    fun onWebOrderSuccessMessage(message: String?) {
        val orderId = retrieveOrderIdFromMessage(message)
        if (orderId != null) {
            loadPaymentOrError(orderId)
        } else {
            showFinalError()
        }
    }

    /**
     * When no error text can be extracted, showFinalError falls back to the preorder_final_error
     * string.
     */
    fun onWebOrderErrorMessage(message: String?) {
        val error = retrieveWebOrderErrorFromMessage(message)
        showFinalError(error)
    }

    fun onPaymentCompleted() {
        viewState.clearDataAndSwitchToMainScreen()
    }

    /**
     * Success shows the init result, a general error goes to handleInitWebOrderError, and a URL
     * error closes the screen with its own message.
     */
    private fun processFinishWebOrderAction(finishWebOrderState: InitWebOrderState) {
        when (finishWebOrderState) {
            is InitWebOrderState.InitWebOrderSuccess -> viewState.showContent(finishWebOrderState.webOrderInitResult)
            is InitWebOrderState.InitWebOrderError -> handleInitWebOrderError(finishWebOrderState.error)
            is InitWebOrderState.InitWebOrderUrlError -> showFinalError(finishWebOrderState.message)
        }
    }

    /**
     * Only the antifraud ban closes the screen. Any other failure is reported with showError, and
     * both paths build their text through getErrorMessage.
     */
    private fun handleInitWebOrderError(error: Throwable) {
        if (error is XException.OrderException.UserBannedByAntifrodException) {
            viewState.showErrorAndClose(
                error.getErrorMessage(resourceManager, crashReporter, TAG)
            )
        } else {
            viewState.showError(
                error.getErrorMessage(resourceManager, crashReporter, TAG)
            )
        }
    }

    private fun logUnsupportedAction(preorderAction: PreorderAction) {
        val message =
            "Error processing show ${preorderAction.action} with ${preorderAction.actionObject} from Web with section $webOrderType"
        Timber.tag(TAG).d(message)
        crashReporter.recordException(UnsupportedOperationException(message))
    }

    /**
     * The error code is passed as given, which may be null. A null message is replaced by a fixed
     * "unknown error" text.
     */
    private fun getWebOrderException(webOrderActionError: ActionError): XException {
        return XException.CustomException.CustomBusinessException(
            webOrderActionError.code,
            webOrderActionError.message ?: "Неизвестная ошибка"
        )
    }

    fun onLogoutClicked() {
        webOrderUseCase.logExitWebOrderScreen(organizationId)
    }

    /**
     * With no argument, the string resource is used. The text is wrapped in a Throwable so
     * logFinalError receives an exception before the view closes with the same message.
     */
    private fun showFinalError(finalErrorMessage: String? = null) {
        val message = finalErrorMessage ?: resourceManager.getString(R.string.preorder_final_error)
        val error = Throwable(message)
        webOrderUseCase.logFinalError(error, organizationId)
        viewState.showErrorAndClose(message)
    }

    /**
     * The loader is shown on subscribe and hidden in doFinally, so it is hidden after success,
     * error or disposal alike.
     */
    private fun loadPaymentOrError(orderId: String) {
        safeSubscribe {
            webOrderUseCase.loadPaymentData(orderId, organizationId, LocaleProvider.getLocale())
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .doFinally { viewState.hideLoading() }
                .subscribeSafe(::processFinishWebOrderAction)
        }
    }

    /**
     * A created order opens payment with its check params, and a submitted order just closes the
     * screen. Errors are logged, then mapError turns them into an ErrorAction that picks how the
     * view reacts.
     */
    private fun processFinishWebOrderAction(orderPaymentAction: FinishWebOrderState) {
        when (orderPaymentAction) {
            is FinishWebOrderState.OrderCreated -> viewState.switchToPaymentScreen(orderPaymentAction.checkParams)
            is FinishWebOrderState.OrderError -> {
                Timber.tag(TAG).e(orderPaymentAction.error)
                handleErrorOrderRetrievingAction(mapError(orderPaymentAction.error, resourceManager, crashReporter))
            }
            is FinishWebOrderState.OrderSubmitted -> viewState.close()
        }
    }

    private fun handleErrorOrderRetrievingAction(errorAction: ErrorAction) {
        when (errorAction) {
            is ErrorAction.ShowErrorAndExit -> viewState.showErrorAndClose(errorAction.message)
            is ErrorAction.ShowError -> viewState.showError(errorAction.message)
            is ErrorAction.ShowErrorWithRetry -> viewState.showErrorWithRetry(errorAction.message)
        }
    }

    /**
     * Malformed JSON is caught, logged with the raw message and turned into null, the same result
     * as a null message.
     */
    private fun retrieveOrderIdFromMessage(message: String?): String? {
        return try {
            message?.let {
                val preorderSuccessMessage =
                    gson.fromJson(message, PreorderSuccessMessage::class.java)
                val orderId = preorderSuccessMessage.orderId
                orderId
            }
        } catch (error: Throwable) {
            logMessageError(error, message)
            null
        }
    }

    private fun retrieveWebOrderErrorFromMessage(message: String?): String? {
        return try {
            message?.let {
                val preorderErrorMessage =
                    gson.fromJson(it, PreorderErrorMessage::class.java)
                val errorMessage = preorderErrorMessage.errorMessage
                errorMessage
            }
        } catch (error: Throwable) {
            logMessageError(error, message)
            null
        }
    }

    /**
     * Gson does not enforce Kotlin non-null types, so a returned action may still hold a null
     * action field, which onWebAction handles.
     */
    private fun retrieveMetricActionFromMessage(message: String?): PreorderAction? {
        return try {
            message?.let {
                val action = gson.fromJson(it, PreorderAction::class.java)
                action
            }
        } catch (error: Throwable) {
            logMessageError(error, message)
            null
        }
    }

    /**
     * Shared by all message parsers and the analytics error handler. It records the exception
     * without rethrowing it.
     */
    private fun logMessageError(error: Throwable, message: String?) {
        Timber.tag(TAG).e(error, "Error parsing message from Web: $message")
        crashReporter.recordException(error)
    }

    /**
     * Filled by the component injected in the init block.
     */
    @Inject
    internal lateinit var webOrderUseCase: WebOrderUseCase

    @Inject
    internal lateinit var crashReporter: CrashReporter

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    fun onHideLoading() {

    }

    fun onShowLoading() {

    }

    /**
     * A single Gson instance is used for all message parsing.
     */
    private val gson = Gson()

    private data class PreorderSuccessMessage(
        @SerializedName("orderId")
        val orderId: String? = null
    )

    private data class PreorderErrorMessage(
        @SerializedName("message")
        val errorMessage: String? = null
    )

    /**
     * The JSON key "parameters" maps to params. Gson leaves name null if the key is absent,
     * despite its non-null type.
     */
    internal data class WebAnalyticEvent(
        @SerializedName("name")
        val name: String,
        @SerializedName("parameters")
        val params: Map<String, String>? = null
    )

    /**
     * The JSON key "object" maps to actionObject, and "error" is present only when the web step
     * failed.
     */
    private data class PreorderAction(
        @SerializedName("action")
        val action: ActionType,
        @SerializedName("object")
        val actionObject: ActionObject? = null,
        @SerializedName("error")
        val error: ActionError? = null
    )

    private data class ActionError(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("code")
        val code: Int? = null
    )

    /**
     * "didShow" maps to SHOW and "didTap" maps to CLICK. Any other string deserializes to null,
     * which onWebAction logs as unsupported.
     */
    private enum class ActionType {
        @SerializedName("didShow")
        SHOW,
        @SerializedName("didTap")
        CLICK
    }

    /**
     * "menu" maps to MENU and "buttonGoToPay" maps to PAYMENT_BUTTON. An object that does not
     * match the action type falls to the else branches and is logged as unsupported.
     */
    private enum class ActionObject {
        @SerializedName("menu")
        MENU,
        @SerializedName("buttonGoToPay")
        PAYMENT_BUTTON
    }
}
