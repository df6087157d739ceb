/*
 * Maps payment-method limits between the app and network models. From the network, the type code,
 * name and both limit bounds are required, and the bounds are converted to Int. A missing state
 * defaults to OFF, while stateReason and imageUrl may be null. The caller in
 * PaymenResponseConverter drops any single limit that fails this conversion.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.evnovel.model.network.NWPaymentLimit
import ru.evnovel.guestapp.model.payment.PaymentLimitState

object PaymentLimitConverter {

    fun toNetwork(source: PaymentLimit) = NWPaymentLimit(
        paymentTypeCode = source.paymentTypeCode,
        name = source.name,
        state = source.state,
        stateReason = source.stateReason,
        imageUrl = source.imageUrl,
        maxLimit = source.maxLimit,
        minLimit = source.minLimit,
    )

    fun fromNetwork(source: NWPaymentLimit) = PaymentLimit(
        paymentTypeCode = source.paymentTypeCode.getOrDie("paymentTypeCode"),
        name = source.name.getOrDie("name"),
        state = source.state ?: PaymentLimitState.OFF,
        stateReason = source.stateReason,
        imageUrl = source.imageUrl,
        maxLimit = source.maxLimit.getOrDie("maxLimit").toInt(),
        minLimit = source.minLimit.getOrDie("minLimit").toInt(),
    )

}
