package com.redmadrobot.evnovel.checkout2

/**
 * Common sealed root for payment result types.
 */
sealed class PaymentResultBase
