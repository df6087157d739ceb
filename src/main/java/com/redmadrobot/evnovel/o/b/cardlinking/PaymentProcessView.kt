/*
 * RootView contract that pairs start and stop with progress visibility and a result given as
 * AddEmailDialogPresenter's EmailValidationState.
 */
package com.redmadrobot.evnovel.o.b.cardlinking

import com.redmadrobot.plazius.presentation.payment.AddEmailDialogPresenter.EmailValidationState
import com.redmadrobot.plazius.presentation.views.RootView

interface PaymentProcessView : RootView {
    fun start()
    fun showResult(state: EmailValidationState)
    fun setProgressVisible(visible: Boolean)
    fun stop()
}
