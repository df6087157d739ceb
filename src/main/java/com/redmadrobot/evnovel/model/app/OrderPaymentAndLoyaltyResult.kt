/*
 * Combines a payment result and a loyalty result into one serializable value so both can be passed
 * together.
 */
package com.redmadrobot.evnovel.model.app

import com.redmadrobot.evnovel.model.app.loyalty.LoyaltyResult

import java.io.Serializable

data class OrderPaymentAndLoyaltyResult(val orderPaymentResult: OrderPaymentResult,
                                        val loyaltyResult: LoyaltyResult
) : Serializable
