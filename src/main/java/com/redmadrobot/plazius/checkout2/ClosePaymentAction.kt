/*
 * Stateless singletons, so callers match them by type in a when.
 */
package com.redmadrobot.plazius.checkout2

/**
 * Outcome of the user closing the check screen: leave it, or ask first.
 */
sealed class ClosePaymentAction {
    object ClosePayment : ClosePaymentAction()
    object ShowExitDialog : ClosePaymentAction()
}
