/*
 * Cheque code check outcome. Only InvalidCode carries data, and CashValidationInteractor never
 * builds it with zero attempts left.
 */
package com.redmadrobot.evnovel.checkout2

sealed class ValidateCodeResult {
    object Validated : ValidateCodeResult()
    object TryCountExceeded : ValidateCodeResult()
    data class InvalidCode(val attemptsLeft: Int) : ValidateCodeResult()
}
