/*
 * Screen contract that renders a payment item from a CheckInScreen2 state.
 */
package com.redmadrobot.plazius.presentation.order.view

import com.redmadrobot.evnovel.checkin2.CheckInScreen2
import com.redmadrobot.plazius.presentation.views.RootView

interface PaymentDataView : RootView {

    fun showPaymentItem(checkInScreen: CheckInScreen2)
}
