/*
 * Java-serializable holder of an order id and two card-related flags.
 */
package com.redmadrobot.evnovel.checkout

import java.io.Serializable

data class ValidateCodeParams(
    val isCardAttached: Boolean,
    val showLinkCardHint: Boolean,
    val orderId: String,
) : Serializable
