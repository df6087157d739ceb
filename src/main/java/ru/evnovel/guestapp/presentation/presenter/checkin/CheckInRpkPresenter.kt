/*
 * Drives a check-in screen that shows a labeled barcode built from a payment code and keeps it
 * current. On first attach it fills in the screen's fixed fields and requests a code. Each success
 * draws the barcode and starts a timer that, after the code's TTL plus a margin, asks the view to
 * refresh; onNotifyToRefresh then requests the next code. All screen state is one CheckInRpkData
 * value, changed only through showModifiedData, which pushes the whole snapshot to the view. A
 * failed request ends the cycle until a retry.
 */
package ru.evnovel.guestapp.presentation.presenter.checkin

import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.checkin2.BarcodeData
import com.redmadrobot.evnovel.checkin2.BarcodeState
import com.redmadrobot.evnovel.checkin2.CheckInRpkData
import com.redmadrobot.evnovel.checkin2.CheckInRpkParams
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.createLabeledBarcode
import com.redmadrobot.evnovel.extensions.DimenUtils
import com.redmadrobot.evnovel.extensions.applyComputationToMain
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.evnovel.payment.PaymentCodeProvider
import com.redmadrobot.plazius.presentation.order.view.CheckInListView
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.session.FeatureToggles
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CheckInRpkPresenter(private val params: CheckInRpkParams) : BasePresenter<CheckInListView>() {

    companion object {
        private const val TAG = "CheckInRpkPresenter"
        // Extra seconds waited after the code's TTL before requesting a new code
        private const val CODE_TTL_ADDITION = 2L
    }

    @Inject
    internal lateinit var generateRpkUseCase: PaymentCodeProvider

    @Inject
    internal lateinit var resourceManager: ResourceProvider

    @Inject
    internal lateinit var appConfigManager: FeatureToggles

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    /**
     * Read once at construction from the organization; it decides whether the cheque-code button
     * shows and is passed to BarcodeData.createBarcodeData for every new code.
     */
    private val supportedFeatures: List<OrganizationFeatureCode> =
        params.organization.supportedFeatures

    /**
     * Current screen snapshot; it starts as CheckInRpkData.default and is replaced by each
     * showModifiedData call, never changed field by field.
     */
    private var data: CheckInRpkData =
        CheckInRpkData.default

    init {
        // Injection runs in the constructor, so the lateinit use-case, resource, toggle and
        // analytics fields are set before onFirstViewAttach or any click handler reads them.
        ComponentRegistry.instance.componentManager.getOrderComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        // The cheque-code button shows only when the organization lacks CHECK_IN_TABLE, and the
        // barcode stays hidden until the first code arrives.
        showModifiedData {
            it.copy(
                iconRes = params.navigationType.iconRes,
                organizationIconUrl = params.organization.logoImageUrl,
                barcodeState = BarcodeState.HiddenState,
                showEnterChequeCodeButton =
                !supportedFeatures.contains(OrganizationFeatureCode.CHECK_IN_TABLE)
            )
        }
        refreshRpk()
    }

    fun onRetryClicked() {
        refreshRpk()
    }

    /**
     * Second half of the refresh cycle: once the timer from notifyRefreshRpkAfterDelay has called
     * notifyToRefreshRpk on the view, this starts a new code request.
     */
    fun onNotifyToRefresh() {
        refreshRpk()
    }

    fun onEnterChequeCodeClicked() {
        analytics.trackEvent(
            Events.checkInScanTapEvent(
                id = params.organization.id,
                name = params.organization.name,
                isTableCheckinEnabled = params.organization.isCheckInTableSupported()
            )
        )
        viewState.showEnterChequeCodeScreen(params.organization)
    }

    private fun refreshRpk() {
        safeSubscribe {
            // The barcode is hidden as soon as the request is subscribed, so the old code is not
            // left on screen while a new one loads.
            generateRpkUseCase
                .getPaymentCode()
                .applyIoToMain()
                .doOnSubscribe { showModifiedData { it.copy(barcodeState = BarcodeState.HiddenState) } }
                .subscribe(
                    { code ->
                        analytics.trackEvent(
                            Events.checkInFastFoodScreenOpenEvent(
                                id = params.organization.id,
                                name =  params.organization.name,
                                isTableCheckinEnabled = params.organization.isCheckInTableSupported()
                            )
                        )
                        // The barcode bitmap is 184 by 50 dp, converted through DimenUtils.dp
                        // before it is drawn.
                        showModifiedData {
                            it.copy(
                                barcodeState = BarcodeState.VisibleState,
                                barcodeData = BarcodeData.createBarcodeData(
                                    createLabeledBarcode(
                                        barcode = code.code,
                                        width = DimenUtils.dp(184),
                                        height = DimenUtils.dp(50)
                                    ),
                                    supportedFeatures
                                )
                            )
                        }
                        // The refresh waits past the code's lifetime: a code with ttlSeconds 60
                        // schedules the refresh signal after 62 seconds.
                        notifyRefreshRpkAfterDelay(code.ttlSeconds + CODE_TTL_ADDITION)
                    },
                    { e ->
                        showModifiedData { it.copy(barcodeState = BarcodeState.ActiveState) }
                        // On failure the barcode switches to ActiveState and no timer is
                        // scheduled, so refreshing resumes only through onRetryClicked or
                        // onNotifyToRefresh.
                        Timber.tag(TAG).e(e, "error")
                    }
                )
        }
    }

    private fun notifyRefreshRpkAfterDelay(delay: Long) {
        safeSubscribe {
            // Single.timer emits once after delay seconds; its value is ignored and the view only
            // receives notifyToRefreshRpk.
            Single.timer(delay, TimeUnit.SECONDS)
                .applyComputationToMain()
                .subscribeIgnore { viewState.notifyToRefreshRpk() }
        }

    }

    /**
     * Every state change goes through here: the lambda gets the latest snapshot, so successive
     * copy calls build on each other rather than on stale data.
     */
    private fun showModifiedData(function: (CheckInRpkData) -> CheckInRpkData) {
        data = function(data)
        viewState.showData(data)
    }

}
