/*
 * Converts wallet payments between the network and app models. Inbound, only code and sum are
 * read, and sum is converted with toInt. Outbound, a present gPayToken is wrapped in
 * NWPaymentPayload and passed as the third positional argument.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.WalletPayment
import com.redmadrobot.evnovel.model.network.NWPaymentPayload
import com.redmadrobot.evnovel.model.network.NWWalletPayment

object WalletPaymentConverter {
    fun fromNetwork(source: NWWalletPayment): WalletPayment {
        return source.run {
            WalletPayment(
                code = code.getOrDie("code"),
                sum = sum.getOrDie("sum").toInt()
            )
        }
    }

    fun toNetwork(source: WalletPayment): NWWalletPayment {
        return source.run {
            NWWalletPayment(
                code = code,
                sum = sum,
                gPayToken?.let {
                    // A null gPayToken makes this argument null, so no payload is sent.
                    NWPaymentPayload(
                        token = it
                    )
                }
            )
        }
    }
}
