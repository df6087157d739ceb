/*
 * Shows a time-limited payment barcode for an organization and keeps it current. The presenter
 * holds the whole screen model in state. Every change goes through updateViewState, which applies
 * a copy transform and pushes the result to the view, so each change builds on the last. On first
 * attach it fills the static fields and calls generateRpk. generateRpk hides the barcode while
 * loading, renders it on success and schedules a timer two seconds past the code's lifetime. When
 * the timer fires the view is notified, and retry or refresh clicks call generateRpk again.
 */
package com.redmadrobot.plazius.presentation.orderupdating

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.dpToPx
import com.redmadrobot.evnovel.extensions.createLabeledBarcode as generateBarcode
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.presentation.order.view.CheckInListView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.session.FeatureToggles
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.checkin2.BarcodeData
import com.redmadrobot.evnovel.checkin2.BarcodeState
import com.redmadrobot.evnovel.checkin2.CheckInRpkData
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.evnovel.payment.PaymentCodeProvider
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RpkPresenter(private val params: CheckInRpkParams) : BasePresenter<CheckInListView>() {

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    internal lateinit var router: ResourceProvider

    @Inject
    internal lateinit var settings: FeatureToggles

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Used both to decide whether the cheque-code button shows and to build the barcode data.
     */
    private val supportedFeatures = params.organization.supportedFeatures

    /**
     * Starts from CheckInRpkData.default and is replaced only through updateViewState.
     */
    private var state = CheckInRpkData.default

    init {
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // showEnterChequeCodeButton is true only when the organization lists CHEQUE_CODE among its
        // features.
        updateViewState {
            it.copy(
                    iconRes = params.navigationType.iconRes,
                    organizationIconUrl = params.organization.logoImageUrl,
                    barcodeState = BarcodeState.HiddenState,
                    showEnterChequeCodeButton = supportedFeatures.contains(OrganizationFeatureCode.CHEQUE_CODE)
            )
        }

        generateRpk()
    }

    /**
     * Retry and refresh behave the same: each requests a new payment code.
     */
    fun onRetryClicked() {
        generateRpk()
    }

    fun onRefreshClicked() {
        generateRpk()
    }

    fun onScanTapped() {
        analytics.trackEvent(Events.checkInScanTapEvent(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = params.organization.isCheckInTableSupported()
        ))
        // Logs the tap, including whether table check-in is supported, then opens cheque-code
        // entry for the organization.
        viewState.showEnterChequeCodeScreen(params.organization)
    }

    private fun generateRpk() {
        safeSubscribe {
            generateRpkUseCase
                    .getPaymentCode()
                    .applyIoToMain()
                    .doOnSubscribe {
                        // Runs on each subscription, so a refresh hides the old barcode before the
                        // new code arrives.
                        updateViewState {
                            it.copy(barcodeState = BarcodeState.HiddenState)
                        }
                    }
                    .subscribe({ paymentCode ->
                        analytics.trackEvent(Events.checkInFastFoodScreenOpenEvent(
                                id = params.organization.id,
                                name = params.organization.name,
                                isTableCheckinEnabled = params.organization.isCheckInTableSupported()
                        ))
                        // The barcode is drawn at 184 by 50 dp, converted to pixels, and its data
                        // is built with the organization's supported features.
                        updateViewState {
                            it.copy(
                                    barcodeState = BarcodeState.VisibleState,
                                    barcodeData = BarcodeData.createBarcodeData(
                                            barcode = generateBarcode(
                                                    paymentCode.code,
                                                    dpToPx(184),
                                                    dpToPx(50)
                                            ),
                                            supportedFeatures = supportedFeatures
                                    )
                            )
                        }
                        // ask for a new code shortly after the current one expires
                        scheduleRefresh(paymentCode.ttlSeconds + 2L)
                    }, { throwable ->
                        updateViewState {
                            // On failure the barcode switches to ActiveState rather than staying
                            // hidden, and the error is logged under TAG.
                            it.copy(barcodeState = BarcodeState.ActiveState)
                        }
                        Timber.tag(TAG).e(throwable, "error")
                    })
        }
    }

    /**
     * delay is in seconds: a code with ttlSeconds of 60 gives a delay of 62, so the view is
     * notified 62 seconds after the code is shown.
     */
    private fun scheduleRefresh(delay: Long) {
        safeSubscribe {
            Single
                    .timer(delay, TimeUnit.SECONDS)
                    .applyComputationToMain()
                    .subscribeIgnore {
                        // The timer only notifies the view and does not call generateRpk itself.
                        viewState.notifyToRefreshRpk()
                    }
        }
    }

    private fun updateViewState(transform: (CheckInRpkData) -> CheckInRpkData) {
        // state is assigned before it is shown, so the view gets the same model that the next
        // transform starts from.
        state = transform(state)
        viewState.showData(state)
    }

    private companion object {
        /**
         * Tag used when logging payment code failures.
         */
        const val TAG = "CheckInRpkPresenter"
    }
}
