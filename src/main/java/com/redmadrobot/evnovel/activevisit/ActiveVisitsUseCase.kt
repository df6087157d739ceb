/*
 * Decides what the app should do about the user's current visit: it fetches the active visit,
 * chooses a screen or a payment step from the order status, and turns failures into error actions.
 * Every result is a Single of Either, with VisitAction on the left for errors and Empty, and
 * ViewCommand on the right for navigation or Default. The ordering branch and the split-payment
 * branch make a second request for the organization's check-in place info before they can build
 * their command. The other branches answer at once.
 */
package com.redmadrobot.evnovel.activevisit

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.redmadrobot.evnovel.extensions.flatMapResult
import com.redmadrobot.evnovel.extensions.mapResult
import com.redmadrobot.evnovel.extensions.toSingle
import com.redmadrobot.evnovel.ids.AppResources
import com.redmadrobot.evnovel.i.split.OrderUpdating
import com.redmadrobot.evnovel.i.split.Payment
import com.redmadrobot.evnovel.i.split.SplitOrderParams
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.plazius.model.app.toCheckInPlaceInfo
import com.redmadrobot.evnovel.model.app_logic.order.OrderType
import com.redmadrobot.evnovel.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.push.ResourceProvider
import com.redmadrobot.evnovel.repository2.OrganizationDetailsApi
import com.redmadrobot.evnovel.repository2.VisitApi
import io.reactivex.Single
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.utils.getErrorMessage
import ru.evnovel.guestapp.utils.processError

class ActiveVisitsUseCase(
    private val organizationRepository: OrganizationDetailsApi,
    private val visitRepository: VisitApi,
    private val resourceManager: ResourceProvider,
    private val crashReporter: CrashReporter
) {

  /**
   * One handler reference receives the possibly null visit and the other a Throwable.
   */
  fun loadActiveVisits(): Single<Either<VisitAction, ViewCommand>> = visitRepository.getActiveVisit()
      .flatMapResult(::handleSuccessActiveVisitsRetrieve, ::handleErrorActiveVisitsRetrieve)

  private fun handleSuccessActiveVisitsRetrieve(activeVisit: ActiveVisit?): Single<Either<VisitAction, ViewCommand>> {
    // A null visit, a null order or an unlisted status all fall to Default. A matching status
    // means both the visit and its order were non-null, which the !! below depend on.
    return when (activeVisit?.order?.status) {
      OrderStatus.ORDERING -> handleOrderingVisit(activeVisit!!)
      OrderStatus.PAYMENT -> handlePaymentVisit(activeVisit!!)
      // A PAID order needs no extra data, so it goes straight to RunPayment with the order id.
      OrderStatus.PAID -> Single.just(RunPayment(activeVisit!!.order!!.id).right())
      else -> Single.just(Default.right())
    }
  }

  private fun loadCheckInInfo(organizationId: String) =
      organizationRepository.getOrganizationInfo(organizationId).map { it.toCheckInPlaceInfo() }

  private fun handleOrderingVisit(activeVisit: ActiveVisit): Single<Either<VisitAction, ViewCommand>> =
      loadCheckInInfo(activeVisit.order!!.organizationId).mapResult({
        // A split order opens the split screen in OrderUpdating mode with TABLE check-in, and the
        // loaded place info is passed twice. Any other order opens the check-in screen with the
        // visit.
        if (activeVisit.order.isSplit)
          SwitchToSplitOrderScreen(SplitOrderParams(
              activeVisit.order.id,
              activeVisit.id,
              CheckInType.TABLE,
              false,
              OrderUpdating(CheckInType.TABLE, true, activeVisit.order.id, it),
              it
          )).right()
        else
          SwitchToCheckInScreen(it, activeVisit = activeVisit).right()
      }, ::getSwitchToMainScreenWithErrorCommand)


  /**
   * Only split orders need the place info. A plain order in PAYMENT status goes to RunPayment
   * without a second request.
   */
  private fun handlePaymentVisit(activeVisit: ActiveVisit): Single<Either<VisitAction, ViewCommand>> =
      if (activeVisit.order!!.isSplit) {
        loadCheckInInfo(activeVisit.order.organizationId).mapResult({
          SwitchToSplitOrderScreen(SplitOrderParams(
              activeVisit.order.id,
              activeVisit.id,
              CheckInType.TABLE,
              false,
              Payment(false, false, OrderType.REGULAR, CheckInType.TABLE, null),
              it
          )).right()
        }, ::getSwitchToMainScreenWithErrorCommand)
      } else {
        RunPayment(activeVisit.order!!.id).right().toSingle()
      }


  private fun handleErrorActiveVisitsRetrieve(throwable: Throwable): Single<Either<VisitAction, ViewCommand>> =
      Single.just(throwable.processError(
          {
            // A missing valid auth gives Empty, so no error is shown. The second lambda gives a
            // retryable server message, and the remaining branches give a plain error action.
            when (it) {
              is XException.AuthException.NoValidAuthException -> {
                Empty.left()
              }
              else -> ShowErrorAction.left()
            }
          },
          { ShowErrorWithRetry(resourceManager.getString(AppResources.StringIds.error_server_cant_receive_data)).left() },
          { ShowErrorAction.left() }
      ))

  /**
   * Handles a failed place-info request by turning the throwable into a ShowError whose message
   * comes from getErrorMessage with this class's TAG.
   */
  private fun getSwitchToMainScreenWithErrorCommand(throwable: Throwable) =
      ShowError(throwable.getErrorMessage(resourceManager, crashReporter, TAG)).left()

  companion object {
    const val TAG = "ActiveVisitsUseCase"
  }
}
