/*
 * Pairs a checkout context with Google Pay data as one Serializable value passed together.
 */
package com.redmadrobot.evnovel.checkout

import com.redmadrobot.plazius.checkout2.CheckContext
import com.redmadrobot.evnovel.model.app.GooglePayData
import java.io.Serializable

data class GPayPaymentParams(
    val checkContext: CheckContext,
    val googlePayData: GooglePayData,
) : Serializable
