/*
 * Picks which check-in or order screen to open for an organization and wraps it as a Cicerone
 * screen. getCheckInIntent builds one CheckInParams from the organization's mainCheckInType and
 * the caller's arguments, then chooses by check-in type; only the table type looks further, at the
 * flag, the active visit and the table number. Order screens come in two variants selected by the
 * X_BUILD build flag, and every order screen sets FLAG_ACTIVITY_CLEAR_TOP on its intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent

import com.redmadrobot.evnovel.BuildConfig
import com.redmadrobot.evnovel.i.ordering.CheckInParams
import com.redmadrobot.evnovel.i.ordering.OrderUpdatingParams
import com.redmadrobot.evnovel.i.ordering.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.ActiveVisit
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.plazius.ui.activity.checkin.CheckInActivity
import ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity

import ru.terrakok.cicerone.android.support.SupportAppScreen

object CheckInScreen {

    /**
     * Returns a screen object; the Android intent itself is created later, when a navigator calls
     * getActivityIntent.
     */
    fun getCheckInIntent(
        addRequiredFieldErrorSection: Boolean = false,
        organization: OrganizationCheckInInfo,
        tableNumber: TableNumber? = null,
        activeVisit: ActiveVisit? = null
    ): SupportAppScreen {
        val installedCheckInType = organization.mainCheckInType
        // These params are built for every type but only reach the check-in activity; the order
        // screens build their own parameter objects. The flag goes in as fromSplash.
        val params = CheckInParams(
            organization = organization,
            checkInType = installedCheckInType,
            fromSplash = addRequiredFieldErrorSection,
            tableNumber = tableNumber,
            activeVisit = activeVisit
        )

        return when (installedCheckInType) {
            CheckInType.RPK -> CheckInScreenImpl(params)
            CheckInType.TABLE -> getCheckInTableScreen(
                organization = organization,
                addRequiredFieldErrorSection = addRequiredFieldErrorSection,
                params = params,
                tableNumber = tableNumber,
                activeVisit = activeVisit
            )
            CheckInType.CHEQUE_CODE -> CheckInScreenImpl(
                params
            )
        }
    }

    /**
     * Branch order matters, because an active visit wins over a table number. For example, with
     * the flag true and both activeVisit and a table number given, order updating opens for that
     * visit. With the flag true, no visit and a table number, order waiting opens. With the flag
     * false, check-in opens whatever the other arguments are.
     */
    private fun getCheckInTableScreen(
        organization: OrganizationCheckInInfo,
        addRequiredFieldErrorSection: Boolean = false,
        params: CheckInParams,
        tableNumber: TableNumber? = null,
        activeVisit: ActiveVisit? = null
    ): SupportAppScreen = when {
        // Order updating needs the order id, the visit id and the sub-order flag, all read from
        // the active visit.
        addRequiredFieldErrorSection && activeVisit != null -> getOrderUpdatingScreen(
            OrderUpdatingParams(
                orderId = activeVisit.order.id,
                visitId = activeVisit.id,
                isFromSplash = addRequiredFieldErrorSection,
                isSubOrder = activeVisit.order.isSubOrder,
                organizationCheckInInfo = organization
            )
        )
        addRequiredFieldErrorSection && tableNumber != null -> getOrderWaitingScreen(
            OrderWaitingParams(
                tableNumber = tableNumber,
                isFromSplash = addRequiredFieldErrorSection,
                organizationCheckInInfo = organization
            )
        )
        else -> CheckInScreenImpl(
            params
        )
    }

    // В X-сборке открываем новый экран заказа, иначе старый
    private fun getOrderUpdatingScreen(params: OrderUpdatingParams): SupportAppScreen =
        if (BuildConfig.X_BUILD) {
            OrderUpdatingScreen(params)
        } else {
            OrderUpdatingScreenOld(params)
        }

    /**
     * Mirrors getOrderUpdatingScreen: X_BUILD decides which waiting screen class is created.
     */
    private fun getOrderWaitingScreen(params: OrderWaitingParams): SupportAppScreen =
        if (BuildConfig.X_BUILD) {
            OrderWaitingScreen(params)
        } else {
            OrderWaitingScreenOld(params)
        }

    private class CheckInScreenImpl(
        private val params: CheckInParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) = CheckInActivity.getIntent(context, params)
    }

    private class OrderUpdatingScreenOld(
        private val params: OrderUpdatingParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            OrderUpdatingActivity.getIntent(context, params).apply {
                // Assigning flags replaces any flags the activity's getIntent set. With
                // FLAG_ACTIVITY_CLEAR_TOP, an existing instance of the activity in the task is
                // brought forward and the activities above it are finished.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    private class OrderUpdatingScreen(
        private val params: OrderUpdatingParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity.getIntent(context, params).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    private class OrderWaitingScreenOld(
        private val params: OrderWaitingParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            OrderWaitingActivity.getIntent(context, params).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    private class OrderWaitingScreen(
        private val params: OrderWaitingParams
    ) : SupportAppScreen() {

        override fun getActivityIntent(context: Context) =
            ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity.getIntent(context, params).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

}
