/*
 * Runs the web order flow that the concrete use cases share, and each subclass picks a
 * WebOrderSection that steers every branch. A caller first calls initWebOrder, which hands the
 * section's string to GoodsUrlsUseCase to get the order URLs. It then calls loadPaymentData with
 * the created order id: a CheckInData matching the section is sent to OrderPaymentApi, and the
 * returned elements are wrapped in CheckParams for checkout. The tracking and logging hooks do
 * nothing here and are open for subclasses to override.
 */
package ru.evnovel.guestapp.usecase.user.web_order

import com.redmadrobot.evnovel.activevisit.BaseViewModel
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.evnovel.checkout.CheckParams
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.app.CurrencyInfo
import com.redmadrobot.evnovel.model.app.OrderElements
import com.redmadrobot.evnovel.model.app_logic.order.AbonementOrder
import com.redmadrobot.evnovel.model.app_logic.order.CheckInData
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.app_logic.order.PreOrder
import com.redmadrobot.evnovel.model.app_logic.order.VitrinaOrder
import com.redmadrobot.evnovel.repository2.OrderPaymentApi

import io.reactivex.Single

import ru.evnovel.guestapp.usecase.user.web_order.WebOrderSection.ABONEMENT
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderSection.DELIVERY
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderSection.PREORDER
import ru.evnovel.guestapp.usecase.user.web_order.WebOrderSection.VITRINA

abstract class BaseWebOrderUseCase(
  private val goodsUrlsUseCase: GoodsUrlsUseCase,
  private val orderRepository: OrderPaymentApi,
  private val analytics: AnalyticsTracker
) : BaseViewModel(), WebOrderUseCase {

  override fun initWebOrder(organizationId: String): Single<InitWebOrderState> {
    // The enum's string form is what the repository receives, not the enum itself.
    val section = getWebOrderSection().section
    return goodsUrlsUseCase.initWebOrder(organizationId, section)
  }

  override fun loadPaymentData(
    orderId: String,
    organizationId: String,
    defaultCurrency: CurrencyInfo
  ): Single<FinishWebOrderState> {
    // The same CheckInData is sent in the request and then stored in CheckParams, so checkout
    // refers to the object that was actually submitted.
    val data = getCheckInData(orderId)

    val request = orderRepository.getCheckInElements(data)
      .doOnError {
        onLoadPaymentDataError(organizationId, it)
      }

    // The result is one of two states: OrderCreated carrying checkout parameters, or OrderError
    // carrying the failure.
    return request.mapResult(
      onSuccess = { orderElements ->
        FinishWebOrderState.OrderCreated(mapToCheckParams(orderElements, data, organizationId))
      },
      onError = {
        FinishWebOrderState.OrderError(it)
      }
    )
  }

  override fun sendWebAnalyticsEvent(analyticEvent: AnalyticEvent) {
    analytics.trackEvent(analyticEvent)
  }

  /**
   * This and the following hooks have no effect unless a subclass overrides them.
   */
  override fun onLoadPaymentDataError(organizationId: String, it: Throwable) =  Unit
  override fun startPaymentTracker(organizationId: String) = Unit
  override fun stopWithErrorPaymentTracker(organizationId: String, actionError: Throwable) = Unit
  override fun finishOpenMenuTracker(organizationId: String) = Unit
  override fun stopWithErrorOpenMenuTracker(organizationId: String, actionError: Throwable) = Unit
  override fun logExitWebOrderScreen(orgId: String) = Unit
  override fun logFinalError(error: Throwable, organizationId: String) = Unit

  /**
   * Chooses the CheckInData subtype from the section. DELIVERY throws, and DeliveryUseCase
   * overrides loadPaymentData, which is the only caller here, so this branch is not reached
   * through that class.
   */
  private fun getCheckInData(orderId: String): CheckInData {
    return when (getWebOrderSection()) {
      ABONEMENT -> AbonementOrder(orderId)
      PREORDER -> PreOrder(orderId)
      VITRINA -> VitrinaOrder(orderId)
      DELIVERY -> throw IllegalStateException("Incorrect data setup")
    }
  }

  /**
   * Kept in line with getCheckInData: for example, VITRINA gives a VitrinaOrder here and
   * OrderType.VITRINA, so the request data and the order type always match.
   */
  private fun getOrderType(section: WebOrderSection) = when (section) {
    ABONEMENT -> OrderType.ABONEMENT
    VITRINA -> OrderType.VITRINA
    PREORDER -> OrderType.PREORDER
    DELIVERY -> throw IllegalStateException("Incorrect data setup")
  }

  /**
   * Both flags are false, so checkout is marked as not started from check-in and does not return
   * to the main screen afterwards.
   */
  private fun mapToCheckParams(
    elements: OrderElements,
    data: CheckInData,
    organizationId: String
  ): CheckParams =
    CheckParams(
      orderType = getOrderType(getWebOrderSection()),
      organizationId = organizationId,
      checkInData = data,
      orderElements = elements,
      isFromCheckIn = false,
      shouldOpenMainAfter = false,
    )

}
