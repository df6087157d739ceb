/*
 * Converts a user's payment accounts, a card and an Sbol account, in both directions. Each account
 * is converted independently, so one that fails does not stop the other.
 */
package com.redmadrobot.evnovel.model.converter

import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.network.NWUserPaymentAccountsInfo
import timber.log.Timber
import ru.evnovel.guestapp.exception.XException

object UserPaymentAccountsInfoConverter {

    fun fromNetwork(source: NWUserPaymentAccountsInfo) =
        UserPaymentAccountsInfo(
            try {
                source.paymentCard?.let { PaymentCardConverter.fromNetwork(it) }
            } catch (exception: XException.ConvertException) {
                Timber.e(exception)
                null
            },
            try {
                source.sbol?.let { SbolAccountConverter.fromNetwork(it) }
            } catch (exception: XException.ConvertException) {
                Timber.e(exception)
                null
            }
        )

    /**
     * Mirrors fromNetwork: each account is converted separately and becomes null if it is absent
     * or throws ConvertException.
     */
    fun toNetwork(source: UserPaymentAccountsInfo) = NWUserPaymentAccountsInfo(
        try {
            source.paymentCard?.let { PaymentCardConverter.toNetwork(it) }
        } catch (exception: XException.ConvertException) {
            Timber.e(exception)
            null
        },
        try {
            source.sbol?.let { SbolAccountConverter.toNetwork(it) }
        } catch (exception: XException.ConvertException) {
            Timber.e(exception)
            null
        }
    )

}
