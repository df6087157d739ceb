/*
 * Converts one coupon's expiration entries, each a date with an amount, into core
 * CouponsExpiration values.
 */
package ru.evnovel.guestapp.model.converter.coupon

import com.redmadrobot.evnovel.model.converter.getOrDie
import ru.evnovel.guestapp.core.model.CouponsExpiration
import ru.evnovel.guestapp.model.network.coupon.NWCouponExpirations

object CouponExpirationConverter {

    private fun convert(expirations: NWCouponExpirations): CouponsExpiration = CouponsExpiration(
            date = expirations.date.getOrDie("NWCouponExpirations.date"),
            amount = expirations.amount.getOrDie("NWCouponExpirations.amount").toInt()
    )

    /**
     * The list itself must be non-null, which CouponConverter ensures through getOrDie; null
     * entries inside it are skipped by mapNotNull.
     */
    fun fromNetwork(source: List<NWCouponExpirations?>): List<CouponsExpiration> {
        return source.mapNotNull { expiration -> expiration?.let { convert(it) } }
    }

}
