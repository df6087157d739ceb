/*
 * Contract for the logic behind a web-order screen: it starts the order for an organization, loads
 * payment data once an order id exists, and reports analytics events and the outcomes of the
 * duration trackers. Each load returns an RxJava Single, so it emits exactly one state or one
 * error.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.app.CurrencyInfo

import io.reactivex.Single

interface WebOrderUseCase {

  fun getWebOrderSection(): WebOrderSection

  fun initWebOrder(organizationId: String): Single<InitWebOrderState>

  fun sendWebAnalyticsEvent(event: AnalyticEvent)

  /**
   * Needs the sbisOrderId that the web order produced and the currency used to build the final
   * state.
   */
  fun loadPaymentData(organizationId: String, sbisOrderId: String, currencyInfo: CurrencyInfo): Single<FinishWebOrderState>

  fun logFinalError(error: Throwable, organizationId: String)

  fun onLoadPaymentDataError(organizationId: String, error: Throwable)

  fun finishOpenMenuTracker(organizationId: String)

  fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable)

  fun startPaymentTracker(organizationId: String)

  fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable)

  fun logExitWebOrderScreen(orgId: String)
}
