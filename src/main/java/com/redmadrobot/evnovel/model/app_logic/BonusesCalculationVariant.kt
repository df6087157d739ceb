/*
 * Pairs one bonus calculation type with its list of wallet payments, held together as a single
 * serializable immutable value.
 */
package com.redmadrobot.evnovel.model.app_logic

import com.redmadrobot.evnovel.model.app.WalletPayment
import java.io.Serializable

data class BonusesCalculationVariant(
    val calcType: BonusesCalculationType,
    val walletPayments: List<WalletPayment>
) : Serializable {

    companion object {
        private const val serialVersionUid = 1L
    }
}
