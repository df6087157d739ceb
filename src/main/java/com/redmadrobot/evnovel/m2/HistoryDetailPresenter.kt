/*
 * Loads one past order by the id in its params, maps it into display sections and shows them, with
 * loading and stub states around the request. Injection in init fills the fields before
 * onFirstViewAttach starts the first load, and reload repeats that load. Currency names are
 * resolved against the interactor's currency list. Phone taps open the dialer, and both the screen
 * open and the call tap go to analytics with the organization from params.
 */
package com.redmadrobot.evnovel.m2

import android.content.Intent
import android.net.Uri
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.usecase.history.HistoryOrderInteractor
import com.redmadrobot.evnovel.extensions.CurrencyFormatter
import com.redmadrobot.evnovel.extensions.PhoneFormatter
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.canBeHandled
import com.redmadrobot.evnovel.extensions.defaultCurrency
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.evnovel.presentation.views.calls.CallsView
import com.redmadrobot.plazius.history.items.OrderHistorySectionsMapper
import javax.inject.Inject
import timber.log.Timber
import ru.evnovel.guestapp.dto.HistoryDetailParams
import ru.evnovel.meyramgroup.R

class HistoryDetailPresenter(
    private val params: HistoryDetailParams
) : BasePresenter<CallsView>() {
    @Inject
    lateinit var useCase: HistoryOrderInteractor
    @Inject
    lateinit var resourceManager: ResourceProvider
    @Inject
    lateinit var analytics: AnalyticsTracker

    companion object;

    /**
     * Must run before anything touches useCase, resourceManager or analytics, or those lateinit
     * fields throw on access.
     */
    init {
        ComponentRegistry.instance.componentManager.getHistoryComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadOrderInfo()
    }

    fun reload() {
        loadOrderInfo()
    }

    fun formatCurrency(amount: Int, currencyInfo: CurrencyInfo): String {
        return CurrencyFormatter.format(amount, currencyInfo, resourceManager)
    }

    // The names the order detail screens bind as presenter::onCallButtonClicked and presenter::getAsMoney.
    fun onCallButtonClicked(phone: String) = callPhone(phone)

    fun getAsMoney(amount: Int, currencyInfo: CurrencyInfo): String = formatCurrency(amount, currencyInfo)

    /**
     * Returns the first currency whose name equals name; with no match, including an empty list,
     * defaultCurrency comes back, so callers always get a currency.
     */
    fun findCurrencyInfo(name: String?): CurrencyInfo {
        return useCase.currencies.firstOrNull { it.currencyName == name } ?: defaultCurrency
    }

    fun callPhone(phone: String) {
        // Tracked before the intent is checked, so the tap is counted even when no app can dial.
        trackPhoneCallTap()

        // ACTION_DIAL opens a dialer with the number filled in rather than placing the call; the
        // number goes through PhoneFormatter first.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${PhoneFormatter.format(phone)}")
        }
        if (intent.canBeHandled()) viewState.showCallScreen(intent)
        else viewState.showError(resourceManager.getString(R.string.error_cannot_make_a_call))
    }

    private fun loadOrderInfo() {
        safeSubscribe {
            useCase.loadOrder(params.orderId)
                .map { info ->
                    val sectionMapper = OrderHistorySectionsMapper { findCurrencyInfo(it) }
                    info to sectionMapper.mapSections(info)
                }
                .applyIoToMain()
                .doOnSubscribe { viewState.showLoading() }
                .subscribe({
                    viewState.showData(
                            it.second.select(
                                    listOf("HEAD_SECTION", "ORDER_ITEMS_SECTION", "ORDER_ITEMS_SECTION", "REFUND_SECTION", "ADDITIONAL_INFO_SECTION")
                            )
                    )
                    trackOrderScreenOpen(it.first)
                }, {
                    // Errors are logged at debug level and the stub replaces the content; reload
                    // runs this same chain again.
                    Timber.tag("HistoryDetailPresenter").d(it)
                    viewState.showStub()
                })
        }
    }

    /**
     * Only the first transaction is mapped, since the sequence stops at firstOrNull; no event is
     * sent when transactions is null or empty or that first orderMainInfo is null.
     */
    private fun trackOrderScreenOpen(info: HistoryOrderInfo) =
        info.transactions?.asSequence()?.map { it.orderMainInfo }?.firstOrNull()?.let {
            analytics.trackEvent(
                Events.historyDetailsOrderScreenOpen(it, params.organizationId, params.organizationName)
            )
        }

    private fun trackPhoneCallTap() {
        analytics.trackEvent(
            Events.historyDetailsOrderScreenPhoneCallTap(params.organizationId, params.organizationName)
        )
    }
}
