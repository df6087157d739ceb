/*
 * Maps a payment code and its lifetime in seconds between the network model and the app model;
 * from the network, both fields are required and are converted to Int.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCode
import com.redmadrobot.evnovel.model.network.NWPaymentCode

object PaymentCodeConverter {

    fun toNetwork(source: PaymentCode) = NWPaymentCode(
        code = source.code,
        ttlSeconds = source.ttlSeconds,
    )

    fun fromNetwork(source: NWPaymentCode) = PaymentCode(
        code = source.code.getOrDie("code").toInt(),
        ttlSeconds = source.ttlSeconds.getOrDie("ttlSeconds").toInt(),
    )

}
