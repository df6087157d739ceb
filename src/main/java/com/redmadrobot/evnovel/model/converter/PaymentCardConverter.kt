/*
 * Maps payment cards between the app and network models; reading from the network requires both
 * cardType and panFragment.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.PaymentCard
import com.redmadrobot.evnovel.model.network.NWPaymentCard

object PaymentCardConverter {

    fun toNetwork(source: PaymentCard) = NWPaymentCard(
        cardType = source.cardType,
        panFragment = source.panFragment,
    )

    fun fromNetwork(source: NWPaymentCard) = PaymentCard(
        cardType = source.cardType.getOrDie("cardType"),
        panFragment = source.panFragment.getOrDie("panFragment"),
    )

    /**
     * Converts every card with the single-card overload, so one invalid card makes the whole list
     * fail.
     */
    fun fromNetwork(source: List<NWPaymentCard>) = source.map {
        fromNetwork(it)
    }

}
