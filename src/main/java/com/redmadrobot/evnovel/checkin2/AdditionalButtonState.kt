/*
 * The three states of an extra check-in button: an Rpk variant, a ChequeCode variant, or Gone.
 */
package com.redmadrobot.evnovel.checkin2

enum class AdditionalButtonState { Rpk, ChequeCode, Gone }
